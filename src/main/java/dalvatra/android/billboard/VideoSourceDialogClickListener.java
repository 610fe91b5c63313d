/*
 * OK handler for the video-source dialog; the icon taps have already saved the choice.
 */
package dalvatra.android.billboard;

import android.content.DialogInterface;

class VideoSourceDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
