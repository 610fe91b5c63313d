/*
 * Static helpers for the about and video-source dialogs, and for the video-source preference that
 * YouTubeActivity reads to pick its search site. The source is stored as an int under
 * "video_source" in the private "dalvatra_billboard_pref" preferences. The source dialog hands its
 * own view to three icon listeners, which save a value and then brighten the chosen icon and dim
 * the others.
 */
package dalvatra.android.billboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppDialogs {

	/**
	 * Linkify turns the URL into a clickable span, and the LinkMovementMethod is what makes taps
	 * on that span open it; without it the text shows as a link but does not respond. The TextView
	 * sits below the message as the dialog's custom view.
	 */
	public static void showAboutDialog(Context context) {

		TextView messageTextView = new TextView(context);
		final SpannableString s = new SpannableString(
				"http://www.studio.example" + "\n");

		Linkify.addLinks(s, Linkify.WEB_URLS);
		messageTextView.setText(s);
		messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
		messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		new AlertDialog.Builder(context)
				.setTitle(R.string.about_title)
				.setMessage(R.string.about_message)
				.setView(messageTextView)
				.setPositiveButton(R.string.dialog_ok,
						new AboutDialogClickListener())
				.setIcon(android.R.drawable.ic_menu_info_details).show();
	}

	public static void saveVideoSource(Context context, int index) {
		SharedPreferences sp = context.getSharedPreferences(
				"dalvatra_billboard_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("video_source", index);
		// commit() saves synchronously on the calling thread, so the choice is stored before the
		// icons change.
		editor.commit();
	}

	public static void showVideoSourceDialog(Context context) {

		final View messageView = LayoutInflater.from(context).inflate(
				R.layout.video_source_dialog, null);

		// Saved values 0 (the default) and 1 both count as YouTube, so its icon stays opaque for
		// either. Any value outside 0 to 3 dims all three icons.
		if (getVideoSource(context) != 0 && getVideoSource(context) != 1) {
			((ImageView) messageView.findViewById(R.id.youtube)).setAlpha(.2f);
		}
		if (getVideoSource(context) != 2) {
			((ImageView) messageView.findViewById(R.id.vimeo)).setAlpha(.2f);
		}
		if (getVideoSource(context) != 3) {
			((ImageView) messageView.findViewById(R.id.youku)).setAlpha(.2f);
		}

		((ImageView) messageView.findViewById(R.id.youtube))
				.setOnClickListener(new YouTubeSourceClickListener(context,
						messageView));
		((ImageView) messageView.findViewById(R.id.vimeo))
				.setOnClickListener(new VimeoSourceClickListener(context,
						messageView));
		((ImageView) messageView.findViewById(R.id.youku))
				.setOnClickListener(new YoukuSourceClickListener(context,
						messageView));

		new AlertDialog.Builder(context)
				.setTitle(R.string.menu_video_source)
				.setView(messageView)
				.setPositiveButton(R.string.dialog_ok,
						new VideoSourceDialogClickListener())
				.setIcon(android.R.drawable.ic_menu_info_details).show();
	}

	/**
	 * Returns 0 when nothing has been saved, which YouTubeActivity handles the same way as
	 * YouTube.
	 */
	public static int getVideoSource(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"dalvatra_billboard_pref", Context.MODE_PRIVATE);
		return sp.getInt("video_source", 0);
	}

}
