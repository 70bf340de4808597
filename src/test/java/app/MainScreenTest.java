/*
 * Exercises navigation on the main activity: the five bottom tabs, drawer items, options menu,
 * back handling and the menu that follows sign-in. After each switch, shows checks the action bar
 * title, the one active tab and the single visible fragment. pick opens the drawer, fires an item
 * and returns the activity it started, or null when it swapped a fragment instead.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.*;
import com.elmondal.radiosa.R;
import com.gauravk.bubblenavigation.BubbleToggleView;
import config.AppConfig;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import lantevik.landalia.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.Back.class)
public class MainScreenTest extends AppTestCase {
  // Robolectric's back only finishes; the platform pops fragments first.
  @Implements(Activity.class)
  public static class Back extends ShadowActivity {
    /**
     * popBackStackImmediate returns false on an empty stack, and only then does the activity
     * finish.
     */
    @Implementation
    protected void onBackPressed() {
      if (!realActivity.getFragmentManager().popBackStackImmediate()) realActivity.finish();
    }
  }

  ActivityController<MainActivity> c;
  BubbleToggleView[] tabs;

  @Before
  public void open() {
    c = startMain();
    tabs = new BubbleToggleView[]{a.navHome, a.navLatest, a.navTrending, a.navCategories, a.navRecently};
  }

  void shows(int title, int tab) {
    // Idling first lets the pending fragment transaction commit before the checks.
    shadowOf(a.getMainLooper()).idle();
    assertEquals(a.getString(title), a.getSupportActionBar().getTitle());
    // A tab of -1 asserts that no bottom tab is active, as for drawer-only screens.
    for (int i = 0; i < 5; i++) assertEquals(i == tab, tabs[i].isActive());
    assertEquals(1, a.fragmentManager.getFragments().stream().filter(f -> f.isVisible()).count());
  }

  Class<?> pick(int id) {
    a.drawerLayout.openDrawer(Gravity.START);
    a.navigationView.menuState.performItemAction(a.navigationView.getMenu().findItem(id));
    // Every item action must also close the drawer.
    assertFalse(a.navigationView.isShown());
    var i = shadowOf(a).getNextStartedActivity();
    // An intent without a component is not an activity start, so it also yields null.
    return i == null || i.getComponent() == null ? null : shadowOf(i).getIntentClass();
  }

  @Test
  public void tabsAndDrawerOpenScreensWithTitles() {
    shows(R.string.dashboard, 0);
    int[] titles = {R.string.dashboard, R.string.latest, R.string.trending, R.string.categories, R.string.recently},
        ids = {R.id.nav_home, R.id.nav_latest, R.id.nav_most, R.id.nav_category, R.id.nav_restore};
    // The order 1, 2, 3, 4, 0 visits every tab and ends back on home.
    for (int t : new int[]{1, 2, 3, 4, 0}) {
      tabs[t].performClick();
      shows(titles[t], t);
    }
    for (int t : new int[]{1, 2, 3, 4, 0}) {
      assertNull(pick(ids[t]));
      shows(titles[t], t);
    }
    pick(R.id.nav_countries);
    shows(R.string.countries, -1);
    pick(R.id.nav_podcasts);
    shows(R.string.podcasts, -1);
    // Favourites, suggestions and login all send a signed-out user to sign in.
    for (int id : new int[]{R.id.nav_fav, R.id.nav_suggest, R.id.nav_login}) assertEquals(SignInActivity.class, pick(id));
    assertEquals(ProfileActivity.class, pick(R.id.nav_profile));
    assertTrue(shadowOf(a).getOptionsMenu().performIdentifierAction(R.id.menu_notification, 0));
    assertEquals(NotificationActivity.class, shadowOf(shadowOf(a).getNextStartedActivity()).getIntentClass());
    shadowOf(a).grantPermissions("android.permission.RECORD_AUDIO");
    assertEquals(RecorderActivity.class, pick(R.id.nav_rec));
    assertEquals(SettingActivity.class, pick(R.id.nav_settings));
    assertTrue(a.isFinishing());
  }

  @Test
  public void backClosesDrawerThenPanelThenReturnsOrAsksExit() {
    a.navTrending.performClick();
    a.drawerLayout.openDrawer(Gravity.START);
    a.slidingPanel.setPanelState(PanelState.EXPANDED);
    // The first back only closes the drawer and leaves the panel expanded, the second collapses
    // the panel, and the third returns from Trending to the dashboard.
    a.onBackPressed();
    assertFalse(a.navigationView.isShown());
    assertEquals(PanelState.EXPANDED, a.slidingPanel.getPanelState());
    a.onBackPressed();
    assertEquals(PanelState.COLLAPSED, a.slidingPanel.getPanelState());
    shows(R.string.trending, 2);
    a.onBackPressed();
    shows(R.string.dashboard, 0);
    a.navTrending.performClick();
    shadowOf(a.getMainLooper()).idle();
    ((fragments.TrendingFragment) a.fragmentManager.getFragments().get(1)).queryListener.onQueryTextSubmit("jazz");
    shadowOf(a.getMainLooper()).idle();
    a.navLatest.performClick();
    shows(R.string.latest, 1);
    a.onBackPressed();
    shows(R.string.dashboard, 0);
    // On the dashboard back asks to exit: close and cancel dismiss the dialog and keep the
    // activity, and only the exit button finishes it.
    for (int b : new int[]{R.id.iv_close, R.id.tv_cancel, R.id.tv_do_exit}) {
      a.onBackPressed();
      Dialog d = ShadowDialog.getLatestDialog();
      assertTrue(d.isShowing());
      d.findViewById(b).performClick();
      assertFalse(d.isShowing());
      assertEquals(b == R.id.tv_do_exit, a.isFinishing());
    }
  }

  @Test
  public void loginMenuFollowsSignIn() {
    MenuItem login = a.loginMenuItem;
    assertFalse(a.profileMenuItem.isVisible());
    assertEquals(a.getString(R.string.login), login.getTitle());
    a.sharedPref.setLogged(true);
    // Pause and resume re-read the logged flag, showing the profile item and switching login to
    // logout.
    c.pause().resume();
    assertTrue(a.profileMenuItem.isVisible());
    assertEquals(a.getString(R.string.logout), login.getTitle());
    assertEquals(RadioByActivity.class, pick(R.id.nav_fav));
    assertEquals(SuggestionActivity.class, pick(R.id.nav_suggest));
  }

  @Test
  public void recorderOfflineAndConfigReload() {
    // Without the record permission the recorder item starts nothing.
    assertNull(pick(R.id.nav_rec));
    shadowOf(a.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    AppConfig.isRecording = true;
    // While recording runs, the item starts nothing and shows the stop-recording-first toast.
    assertNull(pick(R.id.nav_rec));
    AppConfig.isRecording = false;
    assertEquals(a.getString(R.string.stop_record_first), ShadowToast.getTextOfLatestToast());
    assertEquals(RecorderActivity.class, pick(R.id.nav_rec));
    startMain();
    // With no active network, a fresh main activity shows the offline notice and still puts the
    // dashboard first.
    shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
    a = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(a.findViewById(R.id.tv_offline).isShown());
    assertTrue(a.fragmentManager.getFragments().get(0) instanceof fragment.DashboardFragment);
  }
}
