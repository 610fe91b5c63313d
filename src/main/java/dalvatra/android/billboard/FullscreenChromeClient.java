/*
 * Moves a WebView's fullscreen custom view in and out of the activity's window. onShowCustomView
 * hides the layout's RelativeLayout, wraps the supplied view in a new black FrameLayout and makes
 * that frame the content view, and onHideCustomView undoes this and restores the container. Both
 * methods read and write state held on the activity (customView, customViewCallback, videoFrame,
 * videoContainer), so hiding relies on show having stored it first.
 */
package dalvatra.android.billboard;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class FullscreenChromeClient extends WebChromeClient {
    final YouTubeActivity activity;
    /**
     * Shared by the frame and the custom view so that both fill the window.
     */
    FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    FullscreenChromeClient(YouTubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideCustomView() {
        // Nothing is shown, so there is nothing to remove and repeated hide calls do nothing.
        if (activity.customView == null)
            return;

        // hide the custom view.
        activity.customView.setVisibility(View.GONE);

        // Remove custom view from frame.
        activity.videoFrame.removeView(activity.customView);
        activity.customView = null;
        activity.videoFrame.setVisibility(View.GONE);

        // Show the content view.
        activity.customViewCallback.onCustomViewHidden();
        activity.videoContainer.setVisibility(View.VISIBLE);
        activity.setContentView(activity.videoContainer);

        activity.setFullScreen(false);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (activity.customView != null) {
            // Only one custom view is kept at a time, so a second request is declined at once
            // through its own callback.
            callback.onCustomViewHidden();
            return;
        }

        activity.videoContainer = (RelativeLayout) activity.findViewById(R.id.youTubeRelativeLayout);
        activity.videoContainer.setVisibility(View.GONE);

        // Initialize the video frame.
        activity.videoFrame = new FrameLayout(activity);
        activity.videoFrame.setLayoutParams(fullscreenLayoutParams);
        activity.videoFrame.setBackgroundResource(android.R.color.black);

        view.setLayoutParams(fullscreenLayoutParams);
        activity.videoFrame.addView(view);
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.videoFrame.setVisibility(View.VISIBLE);
        activity.setContentView(activity.videoFrame);

        activity.setFullScreen(true);
    }
}
