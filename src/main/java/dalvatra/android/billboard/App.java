/*
 * Keeps one lazily created analytics tracker per TrackerType for the whole application, so every
 * caller of getTracker shares the same instance for a given type.
 */
package dalvatra.android.billboard;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class App extends Application {

	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * Synchronized so two first calls for the same type cannot both build and store a tracker.
	 * APP_TRACKER is built from a string ID, GLOBAL_TRACKER from an XML resource, and any other
	 * type falls through to the ecommerce XML configuration.
	 */
	synchronized Tracker getTracker(TrackerType trackerId) {

		if (!trackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;

			if (trackerId == TrackerType.APP_TRACKER) {
				tracker = analytics.newTracker("UA-00000000-0");
			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {
				tracker = analytics.newTracker(R.xml.global_tracker);
			} else {
				tracker = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			trackers.put(trackerId, tracker);

		}
		return trackers.get(trackerId);
	}

}
