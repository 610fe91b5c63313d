/*
 * One chart entry that Gson fills from an RSS item's fields and exposes as a Song. Names are
 * HTML-unescaped and ranks are parsed from strings on every call.
 */
package dalvatra.android.billboard.object;

import org.apache.commons.lang3.StringEscapeUtils;

public class BillboardSong implements Song {

	private String chart_item_title;
	private String artist;

	private String rank_this_week;
	private String rank_last_week;
	private String pubDate;

	@Override
	public String getAlbumName() {
		return null;
	}

	@Override
	public String getChartDate() {
		// Keeps only the text before the first "00:00", which drops the time-of-day part.
		return pubDate.substring(0, pubDate.indexOf("00:00"));
	}

	@Override
	public int getPrevRanking() {
		return Integer.parseInt(rank_last_week);
	}

	@Override
	public int getRanking() {
		return Integer.parseInt(rank_this_week);
	}

	@Override
	public String getSingerName() {
		return StringEscapeUtils.unescapeHtml4(artist);
	}

	@Override
	public String getSongName() {
		return StringEscapeUtils.unescapeHtml4(chart_item_title);
	}

}
