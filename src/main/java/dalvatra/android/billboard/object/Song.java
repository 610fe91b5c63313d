/*
 * Common view of a chart entry: names, album, chart date and this week's and last week's rank.
 */
package dalvatra.android.billboard.object;

public interface Song {
	public String getAlbumName();

	public String getChartDate();

	public int getPrevRanking();

	public int getRanking();

	public String getSingerName();

	public String getSongName();
}
