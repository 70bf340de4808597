/*
 * Robolectric tests of two list screens, using the test server and the waitFor and texts helpers
 * inherited from AppTestCase. The first opens a category by intent extras, checks the bar title,
 * loads a second page by scrolling, then filters the rows by search. The second checks the no-data
 * message for an empty podcast reply and the not-connected message once the server is stopped.
 */
package app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import com.elmondal.radiosa.R;
import config.AppConfig;
import java.util.List;
import lantevik.landalia.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RadioByTest extends AppTestCase {

    @Test
    public void pagesAndFilters() {
        Intent i = new Intent().putExtra("type", "Categories").putExtra("id", "1").putExtra("name", "Pop");
        RadioByActivity a = Robolectric.buildActivity(RadioByActivity.class, i).setup().get();
        assertEquals("Pop", a.getSupportActionBar().getTitle());
        // The first page gives 10 rows; scrolling to the tenth row fetches more, and a count of 11
        // shows the next page added one.
        waitFor(() -> a.recyclerView.getChildCount() == 10);
        a.recyclerView.getChildAt(2).performClick();
        a.recyclerView.scrollToPosition(9);
        waitFor(() -> a.recyclerView.getChildCount() == 11);
        // After the click on the third row and the second page, the shared AppConfig.playList
        // holds all 11 stations.
        assertEquals(11, AppConfig.playList.size());
        a.searchView.setIconified(false);
        a.searchView.setQuery("sunrise", false);
        // The query narrows only the rows on screen to the two matching titles, while radioList
        // still keeps all 11.
        assertEquals(List.of("Sunrise Pop", "Pop music and talk"), texts(a.recyclerView));
        assertEquals(11, a.radioList.size());
    }

    @Test
    public void emptyAndFailedRepliesShowTheirMessage() {
        PodcastsByActivity a = Robolectric.buildActivity(PodcastsByActivity.class, new Intent().putExtra("id", "9")).setup().get();
        waitFor(() -> a.noData);
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        assertTrue(texts(a.noDataView).contains(a.getString(R.string.err_no_data_found)));
        // With the server stopped, the next screen's request fails and its empty frame shows the
        // not-connected text.
        server.stop();
        RadioByActivity r = Robolectric.buildActivity(RadioByActivity.class).setup().get();
        String e = a.getString(R.string.err_server_not_connected);
        waitFor(() -> texts(r.emptyFrame).contains(e));
    }
}
