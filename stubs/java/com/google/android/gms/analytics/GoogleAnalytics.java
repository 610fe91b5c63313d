package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the analytics service: it makes trackers that only log their hits.
 */
public class GoogleAnalytics {
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		// A new instance on each call; the real getInstance returns one shared singleton.
		return new GoogleAnalytics(context);
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** Reads the tracking id from the string named ga_trackingId of an XML resource. */
	public Tracker newTracker(int configResId) {
		try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new Tracker(parser.nextText());
				}
			}
			return new Tracker(null);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
