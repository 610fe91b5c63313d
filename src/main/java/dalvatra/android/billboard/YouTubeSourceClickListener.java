/*
 * Saves video source 1 when the YouTube icon is tapped; getVideoSource callers treat 1 the same as
 * the default 0. It then brightens the YouTube icon and dims the other two in the dialog view it
 * was given.
 */
package dalvatra.android.billboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

class YouTubeSourceClickListener implements View.OnClickListener {

	private final Context context;
	private final View view;

	YouTubeSourceClickListener(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AppDialogs.saveVideoSource(context, 1);

		((ImageView) view.findViewById(R.id.youtube)).setAlpha(1f);
		((ImageView) view.findViewById(R.id.vimeo)).setAlpha(.2f);
		((ImageView) view.findViewById(R.id.youku)).setAlpha(.2f);

	}
}
