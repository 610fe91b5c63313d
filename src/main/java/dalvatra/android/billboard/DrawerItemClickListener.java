/*
 * Forwards taps on drawer rows to MainActivity.selectItem, passing the row position, which indexes
 * the drawer menu's entry list.
 */
package dalvatra.android.billboard;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	DrawerItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Selects clicked position
		activity.selectItem(position);
	}

}
