/*
 * Robolectric tests of the notification, suggestion, web, ad and titled screens, run against the
 * test server inherited from AppTestCase. The notification test edits the server's notification
 * array before each open, to cover paging, an empty reply, no network and a retry. The suggestion
 * test walks the form's checks up to a posted suggestion. The web test covers back navigation and
 * the titles of several other screens.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.*;
import android.widget.TextView;
import com.elmondal.radiosa.R;
import lantevik.landalia.activity.*;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

    /**
     * Reads the server's private data field by reflection to reach its notifications array, so a
     * test can add or remove notifications before a screen requests them.
     */
    JSONArray notes() throws Exception {
        java.lang.reflect.Field f = server.getClass().getDeclaredField("data");
        f.setAccessible(true);
        return ((JSONObject) f.get(server)).getJSONArray("notifications");
    }

    /**
     * Each call builds and sets up a new NotificationActivity, so it requests the list afresh from
     * the server's current data.
     */
    static NotificationActivity open() {
        return Robolectric.buildActivity(NotificationActivity.class).setup().get();
    }

    @Test
    public void notificationsPagingEmptyOffline() throws Exception {
        // Adds notes N4 to N11; the first page stops at 10 items, and N11 shows only after
        // scrolling to the tenth row loads the next page.
        for (int i = 4; i <= 11; i++) {
            notes().put(new JSONObject().put("title", "N" + i));
        }
        NotificationActivity a = open();
        waitFor(() -> a.notifications.size() == 10);
        a.recyclerView.scrollToPosition(9);
        waitFor(() -> texts(a.recyclerView).contains("N11"));

        while (notes().length() > 0) notes().remove(0);
        NotificationActivity e = open();
        waitFor(() -> texts(e.emptyView).contains(e.getString(R.string.no_notification)));

        // The current network info is saved so it can be restored once the offline case is done.
        ConnectivityManager cm = e.getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationActivity o = open();
        // No waiting is needed here: with no active network the screen shows the offline text as
        // soon as it is set up.
        assertTrue(texts(o.emptyView).contains(o.getString(R.string.err_internet_not_connected)));
        shadowOf(cm).setActiveNetworkInfo(net);
        notes().put(new JSONObject().put("title", "Back"));
        // With the network restored and a "Back" note added, the try-again view reloads the list
        // from the server.
        o.findViewById(R.id.ll_empty_try).performClick();
        waitFor(() -> texts(o.recyclerView).contains("Back"));
    }

    @Test
    public void suggestionSubmit() {
        SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        TextView t = a.titleView, d = a.descriptionView;
        a.findViewById(R.id.button_sugg_submit).performClick();
        assertNotNull(t.getError());
        t.setText("Jazz");
        a.findViewById(R.id.button_sugg_submit).performClick();
        assertNotNull(d.getError());
        d.setText("More");
        a.findViewById(R.id.button_sugg_submit).performClick();
        waitFor(() -> "Thank you for your suggestion".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.progressDialog.isShowing());
        JSONObject s = server.suggestions.get(0);
        assertEquals("Jazz More", s.optString("title") + " " + s.optString("message"));
    }

    @Test
    public void webPageBack() {
        Intent i = new Intent().putExtra("web_url", "https://a.example/1").putExtra("page_title", "Terms");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        assertEquals("Terms", a.getTitle().toString());
        assertEquals("https://a.example/1", shadowOf(a.webView).getLastLoadedUrl());
        shadowOf(a.webView).pushEntryToHistory("1");
        shadowOf(a.webView).pushEntryToHistory("2");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // The ad screen hides its progress bar once loading the image ends.
        CustomAdsActivity ad = Robolectric.buildActivity(CustomAdsActivity.class, new Intent().putExtra("image", "https://a.example/ad.png")).setup().get();
        waitFor(() -> ad.progressBar.getVisibility() == android.view.View.GONE);
        // Each row pairs a screen class with the string resource expected as its action bar title.
        Object[][] titled = {{NotificationActivity.class, R.string.notifications}, {SuggestionActivity.class, R.string.nav_suggest},
                {SettingActivity.class, R.string.nav_settings}, {RecorderActivity.class, R.string.nav_rec}, {ProfileActivity.class, R.string.nav_profile},
                {ProfileEditActivity.class, R.string.edit_profile}, {ForgotPasswordActivity.class, R.string.forgot_password}};
        for (Object[] t : titled) {
            androidx.appcompat.app.AppCompatActivity b = Robolectric.buildActivity((Class<androidx.appcompat.app.AppCompatActivity>) t[0]).setup().get();
            assertEquals(b.getString((int) t[1]), b.getSupportActionBar().getTitle());
        }
    }
}
