/*
 * Adapts the drawer menu entries to list rows, inflating drawer_list_item for each position.
 * Entries with an icon name are drawn as bold, disabled rows with that icon. Entries without one
 * hide the icon, and are indented if they carry a URL.
 */
package dalvatra.android.billboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dalvatra.android.billboard.object.DrawerMenuObj;

import java.util.ArrayList;

public class DrawerMenuAdapter extends BaseAdapter {

	private ArrayList<DrawerMenuObj> items;
	private LayoutInflater inflater;
	private Context context;

	public DrawerMenuAdapter(Context context,
			ArrayList<DrawerMenuObj> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = inflater.inflate(R.layout.drawer_list_item, null);
		ImageView icon = (ImageView) view.findViewById(R.id.menuLogo);
		TextView text = (TextView) view.findViewById(R.id.menuTitle);

		// The icon is a drawable resource name that getIdentifier resolves at runtime against this
		// package. Rows with an icon are disabled and lose their click listener.
		if (items.get(position).getIcon() != null) {
			icon.setImageResource(context.getResources().getIdentifier(
					items.get(position).getIcon(), "drawable",
					context.getPackageName()));
			text.setTypeface(null, Typeface.BOLD);
			view.setEnabled(false);
			view.setOnClickListener(null);
		} else {
			icon.setVisibility(View.GONE);
			if (items.get(position).getUrl() != null) {
				// Quadruples only the left padding, e.g. 8 px becomes 32 px, so URL entries sit
				// indented relative to other rows.
				text.setPadding(text.getPaddingLeft() * 4,
						text.getPaddingTop(), text.getPaddingRight(),
						text.getPaddingBottom());
			}
		}

		text.setText(items.get(position).getTitle());
		text.setSingleLine(true);

		return view;
	}

}
