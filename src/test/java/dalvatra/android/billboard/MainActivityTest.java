package dalvatra.android.billboard;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsDrawerAndOnePagePerChart() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(3, drawer.getAdapter().getCount());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Hot Songs", pager.getAdapter().getPageTitle(0));
	}
}
