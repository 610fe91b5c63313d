/*
 * Launches MainActivity under Robolectric with native graphics, waits for the current page's song
 * list to get an adapter, then prints the action bar title, the drawer entries and the song rows
 * as text. Last, it draws the whole window into a bitmap and writes it as a PNG to the path named
 * by the start.png system property.
 */
package dalvatra.android.billboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test: start.sh runs it. Robolectric hosts the manifest's launcher activity;
 * this prints what the main screen shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Takes the fragment at the pager's current index in activity.fragments' iteration order.
		ListView songs = (ListView) activity.fragments.values()
				.toArray(new android.support.v4.app.Fragment[0])[pager.getCurrentItem()]
				.getView().findViewById(R.id.songList);
		// Waits up to 20 seconds of real time; the sleep gives the fetch time to run, and idle()
		// then runs what it posted. On timeout the run goes on, and print shows nothing.
		for (long end = System.currentTimeMillis() + 20000; songs.getAdapter() == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Action bar: " + activity.getActionBar().getTitle());
		System.out.println("Drawer:");
		print((ListView) activity.findViewById(R.id.left_drawer));
		System.out.println("Page: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()));
		print(songs);

		View window = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The start.png property must be set; a null name makes FileOutputStream throw
		// NullPointerException.
		try (OutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + System.getProperty("start.png"));
	}

	private static void print(ListView list) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			System.out.println("  " + text(adapter.getView(i, null, list)).trim());
		}
	}

	private static String text(View view) {
		// A hidden or gone view drops its whole subtree; visible texts 1 and st give "1 st ",
		// which print trims.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
