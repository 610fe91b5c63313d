/*
 * One drawer menu entry filled from parsed data. It is Serializable so that it can travel in a
 * fragment's argument Bundle.
 */
package dalvatra.android.billboard.object;

import java.io.Serializable;

public class DrawerMenuObj implements Serializable {

	private static final long serialVersionUID = 6184217548076837516L;

	private String title = null;
	private String icon = null;
	private String url = null;
	private String cat = null;
	/**
	 * Stays -1 when the data gives no position.
	 */
	private int pos = -1;

	public String getCat() {
		return cat;
	}

	public String getIcon() {
		return icon;
	}
	
	public int getPos() {
		return pos;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

}
