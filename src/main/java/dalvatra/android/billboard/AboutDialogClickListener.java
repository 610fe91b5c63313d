/*
 * Handles the about dialog's OK button with an empty callback, leaving dismissal to the dialog.
 */
package dalvatra.android.billboard;

import android.content.DialogInterface;

class AboutDialogClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
