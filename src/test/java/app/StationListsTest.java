/*
 * Robolectric tests of the station list fragments inside the main screen, which startMain opens
 * before each test. pagedLists covers paging, native ads, the play list and events for the playing
 * page, an end of list, the recent limit, and the offline and server-down messages. search covers
 * submitted queries. dashboard covers its sections and view-all links, result dialogs for error
 * codes, and dashboard search. The test subscribes itself to EventBus to count MediaItem events.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import app.browse.*;
import com.elmondal.radiosa.R;
import config.AppConfig;
import fragment.*;
import fragments.*;
import java.util.*;
import model.MediaItem;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StationListsTest extends AppTestCase {
    /**
     * Counts MediaItem events received while this test is registered on the default EventBus.
     */
    int events;

    @Subscribe
    public void on(MediaItem e) {
        events++;
    }

    @Before
    public void start() {
        startMain();
    }

    @Test
    public void pagedLists() {
        // With native ads on, the first load reaches page 2 and holds 5 native ads, and "Ad 1"
        // shows on screen.
        AppConfig.isNativeAd = true;
        TrendingFragment t = show(new TrendingFragment(), R.string.trending);
        waitFor(() -> t.page == 2);
        assertEquals(5, t.nativeAds.size());
        assertTrue(shows("Ad 1"));
        // Marking trending as the playing page makes loading the next page extend
        // AppConfig.playList to 14 and post one MediaItem event, while keeping the same adapter.
        AppConfig.playingPage = "trending_page";
        EventBus.getDefault().register(this);
        Object adapter = t.adapter;
        t.recyclerView.scrollToPosition(t.adapter.getItemCount() - 1);
        waitFor(() -> t.page == 3);
        assertSame(adapter, t.adapter);
        assertEquals(14, AppConfig.playList.size());
        assertEquals(1, events);
        // Another scroll to the end finds no more items: endReached is set and the list stays at
        // 14.
        t.recyclerView.scrollToPosition(t.adapter.getItemCount() - 1);
        waitFor(() -> t.endReached);
        assertEquals(14, t.items.size());

        // With recentLimit set to 2, the recent list reaches page 2, and scrolling to the tenth
        // row ends it at 10 stations.
        AppConfig.recentLimit = 2;
        RecentFragment r = show(new RecentFragment(), R.string.recently);
        waitFor(() -> r.page == 2);
        r.recyclerView.scrollToPosition(9);
        waitFor(() -> r.isOver);
        assertEquals(10, r.radioList.size());

        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the fragment shows the no-internet message at once. With the network back but
        // the server stopped, try again shows the not-connected message.
        show(new TrendingFragment(), R.string.latest);
        assertTrue(shows(R.string.err_internet_not_connected));
        shadowOf(cm).setActiveNetworkInfo(ni);
        server.stop();
        a.findViewById(R.id.ll_empty_try).performClick();
        waitFor(() -> shows(R.string.err_server_not_connected));
    }

    @Test
    public void search() {
        // A submitted query is stored in AppConfig.searchText with its space encoded as %20, as in
        // "city%20hits".
        show(new TrendingFragment(), R.string.trending).queryListener.onQueryTextSubmit("city hits");
        assertEquals("city%20hits", AppConfig.searchText);
        waitFor(() -> shows("City Hits Radio"));
        // A query with no match shows the no-data message; with the server stopped, the
        // not-connected message shows.
        show(new TrendingFragment(), R.string.trending).queryListener.onQueryTextSubmit("zzz");
        waitFor(() -> shows(R.string.err_no_data_found));
        server.stop();
        show(new TrendingFragment(), R.string.trending).queryListener.onQueryTextSubmit("pop");
        waitFor(() -> shows(R.string.err_server_not_connected));
    }

    @Test
    public void dashboard() {
        // The dashboard is found by the dashboard title used as its fragment tag.
        DashboardFragment d = (DashboardFragment) a.fragmentManager.findFragmentByTag(a.getString(R.string.dashboard));
        waitFor(() -> !d.sections.isEmpty());
        assertTrue(texts(d.sectionsView).containsAll(List.of("Most played", "Ghana", "Tech Weekly")));
        // The sixth section's view-all opens PodcastsFragment and retitles the bar; the first
        // section's opens FeaturedFragment under the tag "Featured" with 5 items.
        d.sectionsView.getChildAt(5).findViewById(R.id.ll_home_view_all).performClick();
        waitFor(() -> a.fragmentManager.findFragmentByTag(a.getString(R.string.podcasts)) instanceof PodcastsFragment);
        assertEquals(a.getString(R.string.podcasts), a.getSupportActionBar().getTitle());
        d.sectionsView.getChildAt(0).findViewById(R.id.ll_home_view_all).performClick();
        waitFor(() -> a.fragmentManager.findFragmentByTag("Featured") instanceof FeaturedFragment f && f.items.size() == 5);
        // A MultiCallback for the featured fragment with code -1 shows its message in a dialog.
        new app.handler.MultiCallback(a.fragmentManager.findFragmentByTag("Featured"), 25).onListLoaded("1", "-1", "Bad key", new ArrayList());
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bad key"));
        d.queryListener.onQueryTextSubmit("blue note");
        assertEquals("blue%20note", AppConfig.searchText);
        waitFor(() -> a.fragmentManager.findFragmentByTag(a.getString(R.string.search)) instanceof HomeFragment && shows("Blue Note Jazz"));
        HomeFragment h = (HomeFragment) a.fragmentManager.findFragmentByTag(a.getString(R.string.search));
        // The sticky ItemCategory is gone right after posting, so some subscriber removes it when
        // it arrives.
        EventBus.getDefault().postSticky(new app.items.ItemCategory("", "", null));
        assertNull(EventBus.getDefault().getStickyEvent(app.items.ItemCategory.class));
        // A ListResultListener ending with code -2 shows its message in a dialog.
        new ListResultListener(0, h).onEnd("-2", "Unknown user", new ArrayList());
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Unknown user"));
        server.stop();
        show(new DashboardFragment(), R.string.dashboard);
        waitFor(() -> shows(R.string.err_server_not_connected));
    }
}
