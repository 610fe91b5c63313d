/*
 * Shows one chart as a pull-to-refresh song list. onRefresh asks AQuery to fetch the menu item's
 * URL as XML, and AQuery then calls callback, which converts the XML to JSON, maps rss.channel
 * through Gson into a Billboard and binds its songs to the list. Tapping a song opens
 * YouTubeActivity with a search string. The fragment keeps its songs when its view is re-created,
 * so a rebuilt view reuses them instead of fetching again.
 */
package dalvatra.android.billboard.object;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import dalvatra.android.billboard.R;
import dalvatra.android.billboard.SongListAdapter;
import dalvatra.android.billboard.YouTubeActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class SongListFragment extends Fragment implements
		OnRefreshListener, OnItemClickListener {

	public static final String BUNDLE_ITEM = "BundleItem";

	private ArrayList<Song> songs;

	private Gson gson;
	private AQuery aq;
	private DrawerMenuObj item;

	private SwipeRefreshLayout swipeRefreshLayout;

	private ListView listView;

	private SongListAdapter songListAdapter;

	private boolean firstLoad = true;

	/**
	 * AQuery calls this by name, so the name and signature must match the string passed in
	 * onRefresh. The finally block stops the spinner after success, after an empty result and
	 * after a JSON failure alike.
	 */
	public void callback(String url, XmlDom xml, AjaxStatus status) {
		try {
			JSONObject json = XML.toJSONObject(xml.toString());
			Billboard billboard = gson.fromJson(json.getJSONObject("rss").getJSONObject("channel").toString(),
					Billboard.class);
			songs = billboard.getSongs();
			// An empty or missing list leaves the previous adapter in place.
			if (songs == null || songs.isEmpty()) {
				return;
			}
			setupAdapter();
		} catch (JSONException e) {
			Log.e("JSON exception", e.getMessage());
			e.printStackTrace();
		} finally {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The arguments must carry a DrawerMenuObj under BUNDLE_ITEM, and its URL is the feed that
		// gets fetched.
		item = (DrawerMenuObj) args.getSerializable(BUNDLE_ITEM);
		View rootView = inflater.inflate(R.layout.song_list_fragment,
				container, false);
		gson = new Gson();
		aq = new AQuery(getActivity(), rootView);
		swipeRefreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_green_dark,
				android.R.color.holo_red_light, android.R.color.holo_blue_light,
				android.R.color.holo_orange_light);

		listView = (ListView) rootView.findViewById(R.id.songList);
		listView.setOnItemClickListener(this);

		// aq and swipeRefreshLayout are set above because onRefresh uses both.
		if (firstLoad) {
			onRefresh();
			firstLoad = false;
		} else {
			setupAdapter();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Song song = (Song) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), YouTubeActivity.class);
		Bundle extras = new Bundle();
		// For example, singer A and song B give "A+B".
		extras.putString("QueryString", song.getSingerName() + "+"
				+ song.getSongName());
		intent.putExtras(extras);
		startActivity(intent);

	}

	@Override
	public void onRefresh() {
		aq.ajax(item.getUrl(), XmlDom.class, this, "callback");
		swipeRefreshLayout.setRefreshing(true);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setupAdapter() {
		songListAdapter = new SongListAdapter(getActivity(), songs);
		listView.setAdapter(songListAdapter);
		// setBackground exists only from Jelly Bean on, so older versions use the older setter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			listView.setBackgroundDrawable(null);
		} else {
			listView.setBackground(null);
		}
	}
}
