/*
 * Saves video source 3, which YouTubeActivity uses to pick its third search site, when the Youku
 * icon is tapped. It then makes that icon opaque and dims the other two in the dialog view it was
 * given.
 */
package dalvatra.android.billboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

class YoukuSourceClickListener implements View.OnClickListener {

	private final Context context;
	private final View view;

	YoukuSourceClickListener(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AppDialogs.saveVideoSource(context, 3);
		((ImageView) view.findViewById(R.id.youtube)).setAlpha(.2f);
		((ImageView) view.findViewById(R.id.vimeo)).setAlpha(.2f);
		((ImageView) view.findViewById(R.id.youku)).setAlpha(1f);
	}
}
