/*
 * Gson target for an RSS channel: the title, description and item keys fill the fields, and
 * getSongs copies the items into a new list typed as Song.
 */
package dalvatra.android.billboard.object;

import java.util.ArrayList;

public class Billboard {

	private String title;
	private String description;

	private ArrayList<BillboardSong> item;

	public ArrayList<BillboardSong> getBillboardSongs() {
		return item;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<Song> getSongs() {
		ArrayList<Song> list = new ArrayList<Song>();
		for (BillboardSong i : item) {
			list.add(i);
		}
		return list;
	}

	public String getTitle() {
		return title;
	}

}
