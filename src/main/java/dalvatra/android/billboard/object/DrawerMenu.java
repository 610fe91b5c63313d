/*
 * Holds the deserialized drawer menu list, and getDrawerMenuItems returns a new list that keeps
 * only the entries with a URL.
 */
package dalvatra.android.billboard.object;

import java.util.ArrayList;

public class DrawerMenu {

	private ArrayList<DrawerMenuObj> menu;

	public ArrayList<DrawerMenuObj> getDrawerMenuItems() {
		ArrayList<DrawerMenuObj> list = new ArrayList<DrawerMenuObj>();
		for (DrawerMenuObj i : menu) {
			if (i.getUrl() != null) {
				list.add(i);
			}
		}
		return list;
	}

	public ArrayList<DrawerMenuObj> getDrawerMenuObj() {
		return menu;
	}
	
}
