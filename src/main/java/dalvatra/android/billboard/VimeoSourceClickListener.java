/*
 * Saves video source 2, which YouTubeActivity maps to Vimeo search, when its icon is tapped. It
 * then makes the Vimeo icon opaque and dims the other two in the dialog view it was given.
 */
package dalvatra.android.billboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

class VimeoSourceClickListener implements View.OnClickListener {

	private final Context context;
	private final View view;

	VimeoSourceClickListener(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AppDialogs.saveVideoSource(context, 2);
		((ImageView) view.findViewById(R.id.youtube)).setAlpha(.2f);
		((ImageView) view.findViewById(R.id.vimeo)).setAlpha(1f);
		((ImageView) view.findViewById(R.id.youku)).setAlpha(.2f);
	}
}
