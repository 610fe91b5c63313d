/*
 * Shows a chart's songs with one extra header row at position 0 carrying the chart date, so list
 * position p maps to songs index p - 1. Each song row shows its rank with an English ordinal
 * suffix, its previous rank or a new-entry label, and the song, singer and album names, with null
 * names shown as empty.
 */
package dalvatra.android.billboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dalvatra.android.billboard.object.Song;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {

	private ArrayList<Song> songs;
	private LayoutInflater inflater;
	private Context context;

	public SongListAdapter(Context context, ArrayList<Song> songs) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.songs = songs;
	}

	@Override
	public int getCount() {
		// One extra row for the header. An empty song list still reports one row, whose date is
		// read from songs.get(0), so the list must hold at least one song.
		return songs.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the header and has no song behind it; only positions from 1 map to songs.
		return songs.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The header gets id -1, and song rows get their song index.
		return position - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (position == 0) {
			view = inflater.inflate(R.layout.song_list_header, null);

			TextView postDateText = (TextView) view
					.findViewById(R.id.postDateText);

			// The header shows the chart date of the first song.
			postDateText.setText(songs.get(0).getChartDate());
			postDateText.setSingleLine(true);
		} else {

			final int offset = 1;

			view = inflater.inflate(R.layout.song_list_item, null);

			final int rank = songs.get(position - offset).getRanking();

			TextView rankingText = (TextView) view
					.findViewById(R.id.rankingText);

			rankingText.setText(Integer.toString(rank));
			rankingText.setSingleLine(true);

			TextView rankingExtText = (TextView) view
					.findViewById(R.id.rankingExtText);

			String suffixStr = "th";

			// Ranks 1, 2 and 3 get st, nd and rd. Ranks up to 20 otherwise get th, so 11, 12 and
			// 13 get th. Above 20 the last digit decides: 21 gives st, 43 gives rd and 30 gives
			// th.
			if ((rank == 1) || (rank > 20) && (rank % 10 == 1)) {
				suffixStr = "st";
			} else if ((rank == 2) || (rank > 20) && (rank % 10 == 2)) {
				suffixStr = "nd";
			} else if ((rank == 3) || (rank > 20) && (rank % 10 == 3)) {
				suffixStr = "rd";
			}

			rankingExtText.setText(suffixStr);
			rankingExtText.setSingleLine(true);

			TextView preRankingText1 = (TextView) view
					.findViewById(R.id.preRankingText1);

			// A previous rank below 1 blanks the first label; otherwise it keeps the layout's
			// text.
			if (songs.get(position - offset).getPrevRanking() < 1) {
				preRankingText1.setText("");
			}

			TextView preRankingText2 = (TextView) view
					.findViewById(R.id.preRankingText2);

			// A negative previous rank shows nothing and 0 shows the new-entry text. A positive
			// value shows the rank text, a space and the number, e.g. 5 gives the rank string
			// followed by " 5".
			if (songs.get(position - offset).getPrevRanking() < 0) {
				preRankingText2.setText("");
			} else if (songs.get(position - offset).getPrevRanking() == 0) {
				preRankingText2.setText(context.getText(R.string.newRank));
				preRankingText2.setSingleLine(true);
			} else {
				preRankingText2.setText(context.getText(R.string.rank) + " "
						+ songs.get(position - offset).getPrevRanking());
				preRankingText2.setSingleLine(true);
			}

			TextView songNameText = (TextView) view
					.findViewById(R.id.songNameText);
			songNameText.setText((songs.get(position - offset)
					.getSongName() != null) ? songs
					.get(position - offset).getSongName() : "");
			songNameText.setSingleLine(true);

			TextView singerText = (TextView) view
					.findViewById(R.id.singerText);
			singerText.setText((songs.get(position - offset)
					.getSingerName() != null) ? songs
					.get(position - offset).getSingerName() : "");
			// Singer names may wrap onto several lines, unlike the other texts.
			singerText.setSingleLine(false);

			TextView albumText = (TextView) view
					.findViewById(R.id.albumText);
			albumText.setText((songs.get(position - offset)
					.getAlbumName() != null) ? songs
					.get(position - offset).getAlbumName() : "");
			albumText.setSingleLine(true);

		}

		return view;

	}
}
