/*
 * Builds songs from JSON with Gson, holding only ranks and a date, and checks how SongListAdapter
 * renders their rank and last-week texts.
 */
package dalvatra.android.billboard;

import static dalvatra.android.billboard.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;

import dalvatra.android.billboard.object.BillboardSong;
import dalvatra.android.billboard.object.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongListAdapterTest {

	@Test
	public void rankSuffixAndLastWeekText() {
		int[] ranks = { 1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 24, 101 };
		// Teens take th, so 11, 12 and 13 do, while 21 to 23 and 101 follow their last digit.
		String[] suffixes = { "st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "th", "st" };
		// Cycled by i % 3: 0 shows New with no label, 5 shows No. 5 after Last week:, and -1 shows
		// nothing; rank 11 at i = 4 takes 5.
		int[] lastWeeks = { 0, 5, -1 };
		String[] lastWeekTexts = { "New", "No. 5", "" };
		String[] lastWeekLabels = { "", "Last week:", "" };
		ArrayList<Song> songs = new ArrayList<Song>();
		for (int i = 0; i < ranks.length; i++) {
			songs.add(new Gson().fromJson("{\"rank_this_week\":\"" + ranks[i] + "\",\"rank_last_week\":\""
					+ lastWeeks[i % 3] + "\",\"pubDate\":\"Sat, 12 Dec 2026 00:00:00\"}",
					BillboardSong.class));
		}
		SongListAdapter adapter = new SongListAdapter(RuntimeEnvironment.getApplication(), songs);
		// One row more than there are songs: row 0 comes first, and song i is row i + 1.
		assertEquals(ranks.length + 1, adapter.getCount());
		assertEquals(songs.get(0), adapter.getItem(1));
		for (int i = 0; i < ranks.length; i++) {
			View row = adapter.getView(i + 1, null, null);
			assertEquals(ranks[i] + suffixes[i], text(row, R.id.rankingText) + text(row, R.id.rankingExtText));
			assertEquals(lastWeekLabels[i % 3], text(row, R.id.preRankingText1));
			assertEquals(lastWeekTexts[i % 3], text(row, R.id.preRankingText2));
			assertEquals("", text(row, R.id.songNameText));
		}
	}
}
