/*
 * Keys App.getTracker's cache; each constant selects a different tracker configuration.
 */
package dalvatra.android.billboard;

public enum TrackerType {
	APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
