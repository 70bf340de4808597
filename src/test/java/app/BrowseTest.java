/*
 * Drives the category, country and podcast browse screens on the main activity against the local
 * API server, checking paging, search, native ad slots and error recovery. Each test opens a
 * screen with show and waits for the first page to load, seen as page reaching 2. It then checks
 * the list and that a tap starts the right activity with the item's id and name.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.browse.*;
import app.home.*;
import com.elmondal.radiosa.R;
import config.AppConfig;
import fragment.CategoryFragment;
import lantevik.landalia.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestCase {
    @Before
    public void start() {
        startMain();
    }

    /**
     * Clicks the holder at position i and checks the next started activity's class and its id and
     * name extras joined, so "3Jazz" means id 3 and name Jazz.
     */
    void tap(RecyclerView rv, int i, Class<?> screen, String idName) {
        ((CategoryItemHolder) rv.holders.get(i)).container.performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(screen, shadowOf(in).getIntentClass());
        assertEquals(idName, in.getStringExtra("id") + in.getStringExtra("name"));
    }

    @Test
    public void categoryGrid() {
        // With native ads on at position 2, the six loaded entries hold nulls for ad slots at 2
        // and 5, and the ad cell spans 3 grid columns.
        AppConfig.isNativeAd = true;
        AppConfig.nativeAdPosition = 2;
        AppConfig.adNetwork = "startapp";
        CategoryFragment c = show(new CategoryFragment(), R.string.categories);
        waitFor(() -> c.page == 2);
        assertEquals(6, c.categoryList.size());
        assertNull(c.categoryList.get(2));
        assertNull(c.categoryList.get(5));
        assertEquals(7, c.recyclerView.holders.size());
        assertTrue(((NativeAdViewHolder) c.recyclerView.holders.get(5)).adLoaded);
        assertEquals(3, c.layoutManager.mSpanSizeLookup.getSpanSize(2));
        tap(c.recyclerView, 3, RadioByActivity.class, "3Jazz");
    }

    @Test
    public void categorySearch() throws Exception {
        show(new CategoryFragment(), R.string.categories).listener.onQueryTextSubmit("jaz");
        String tag = a.getString(R.string.search_categories);
        waitFor(() -> a.fragmentManager.findFragmentByTag(tag) != null);
        CategoriesFragment s = (CategoriesFragment) a.fragmentManager.findFragmentByTag(tag);
        waitFor(() -> s.page == 2);
        assertEquals(1, s.items.size());
        tap(s.recyclerView, 0, RadioByActivity.class, "3Jazz");
        s.queryListener.onQueryTextSubmit("zzz");
        waitFor(() -> shows(R.string.err_no_cat_found));
        // A search with no results leaves page at 1.
        assertEquals(1, s.page);
        // With the server stopped the next search shows the server error; restarting it on a new
        // URL and tapping retry in the empty view reloads the one result.
        server.stop();
        s.queryListener.onQueryTextSubmit("pop");
        waitFor(() -> shows(R.string.err_server));
        AppConfig.SERVER_URL = server.start();
        s.emptyContainer.findViewById(R.id.ll_empty_try).performClick();
        waitFor(() -> s.items.size() == 1);
    }

    @Test
    public void countries() {
        AppConfig.searchText = "x";
        AppConfig.isNativeAd = true;
        AppConfig.nativeAdPosition = 3;
        CountriesFragment c = show(new CountriesFragment(), R.string.countries);
        waitFor(() -> c.page == 2);
        assertEquals(5, c.items.size());
        // The null at index 4 is the ad slot from nativeAdPosition 3, and it spans 3 columns.
        assertNull(c.items.get(4));
        assertEquals(3, c.layoutManager.mSpanSizeLookup.getSpanSize(4));
        c.queryListener.onQueryTextSubmit("ken");
        waitFor(() -> c.page == 2 && c.items.size() == 1);
        tap(c.recyclerView, 0, RadioByActivity.class, "3Kenya");
    }

    @Test
    public void podcasts() {
        PodcastsFragment p = show(new PodcastsFragment(), R.string.podcasts);
        waitFor(() -> p.page == 2);
        assertEquals(3, p.items.size());
        p.queryListener.onQueryTextSubmit("jazz");
        waitFor(() -> p.page == 2 && p.items.size() == 1);
        tap(p.recyclerView, 0, PodcastsByActivity.class, "2Jazz Stories");
        server.stop();
        p.queryListener.onQueryTextSubmit("tech");
        waitFor(() -> shows(R.string.err_server));
        assertTrue(p.endReached);
    }
}
