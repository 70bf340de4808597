/*
 * Robolectric tests of the splash screen. They switch the shadowed network on and off and change
 * AppConfig flags and saved preferences. configReplyBranches covers the dialogs shown for the
 * start-up request: offline, a rejected key, error codes and a stopped server. onConnectedRoutes
 * calls onConnected directly to check which screen comes next. The last test covers the dark
 * theme, skipping ahead while the player service runs, and the dialog messages.
 */
package app;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.*;
import app.landalia.callback.ActionCallback;
import com.elmondal.radiosa.R;
import config.AppConfig;
import java.time.Duration;
import lantevik.landalia.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestCase {
  /**
   * The splash activity under test; start() and the theme test replace it.
   */
  SplashActivity s;
  ConnectivityManager cm;
  /**
   * The network info found at setup, kept so online(true) can restore it after a test set none.
   */
  NetworkInfo on;

  @Before
  public void net() {
    cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    on = cm.getActiveNetworkInfo();
  }

  /**
   * Passing false sets no active network, so the app sees itself as offline.
   */
  void online(boolean o) { shadowOf(cm).setActiveNetworkInfo(o ? on : null); }

  void start() {
    s = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The tests use the first dialog to appear as the sign that the start-up check has finished.
    waitFor(() -> dlg() != null);
  }

  /**
   * Takes the newest dialog Robolectric has seen, which may be one left from an earlier step, so
   * callers compare it to an older reference.
   */
  static AlertDialog dlg() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

  static java.util.List<String> shown() { return texts(dlg().getWindow().getDecorView()); }

  boolean shows(int id) { return shown().contains(s.getString(id)); }

  @Test
  public void configReplyBranches() {
    online(false);
    start();
    var d = dlg();
    assertTrue(shows(R.string.err_internet_not_connected));
    online(true);
    d.getButton(BUTTON_POSITIVE).performClick();
    // The retry button starts a new request, and a different dialog object shows when its reply
    // arrives.
    waitFor(() -> dlg() != d);
    assertTrue(shows(R.string.err_unauthorized_access));
    dlg().getButton(BUTTON_NEGATIVE).performClick();
    waitFor(s::isFinishing);
    // An ActionCallback on the splash with codes -1 and -2 shows the given message text in a
    // dialog for each code.
    for (String code : new String[]{"-1", "-2"}) {
      new ActionCallback(s, 24).onActionResult("1", code, "Bad key" + code);
      assertTrue(shown().contains("Bad key" + code));
    }
    // With the server stopped, the start-up request fails and the error dialog offers no retry
    // button.
    server.stop();
    start();
    waitFor(() -> shows(R.string.err_server));
    assertFalse(dlg().getButton(BUTTON_POSITIVE).isShown());
  }

  /**
   * Calls onConnected directly and returns the next activity started, or null when none was
   * started at once.
   */
  Intent next() {
    s.onConnected();
    return shadowOf(s).getNextStartedActivity();
  }

  Class<?> route() {
    Intent i = next();
    return i == null ? null : shadowOf(i).getIntentClass();
  }

  @Test
  public void onConnectedRoutes() {
    start();
    SharedPreferences p = s.preferences.sharedPreferences;
    AppConfig.upgradeEnabled = true;
    AppConfig.appVersion = 71;
    // With upgrades enabled and appVersion 71 the route is a dialog intent with from set to
    // upgrade; at 70 that route no longer applies and maintenance mode decides.
    assertEquals("upgrade", next().getStringExtra("from"));
    AppConfig.appVersion = 70;
    AppConfig.maintenanceMode = true;
    assertEquals("maintenance", next().getStringExtra("from"));
    AppConfig.upgradeEnabled = AppConfig.maintenanceMode = false;
    AppConfig.loginRequired = true;
    // With upgrade and maintenance off, a required login routes to SignInActivity; otherwise the
    // route is MainActivity.
    assertEquals(SignInActivity.class, route());
    AppConfig.loginRequired = false;
    assertEquals(MainActivity.class, route());
    // The first route to MainActivity clears firstopen, so the next call starts nothing at once
    // and the activity starts only after the looper runs for two seconds.
    assertFalse(p.getBoolean("firstopen", true));
    assertNull(route());
    shadowOf(s.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNotNull(shadowOf(s).getNextStartedActivity());
    s.preferences.setAutoLogin(true);
    // With auto-login on and no login type saved, nothing starts at once and an activity starts
    // later.
    assertNull(route());
    waitFor(() -> shadowOf(s).getNextStartedActivity() != null);
    // For each login type auto-login is turned on again, and route() gives MainActivity and turns
    // it off. The second pass, Normal, runs offline and also shows the no-internet toast.
    for (String type : new String[]{"Google", "Normal"}) {
      assertFalse(p.getBoolean("autologin", true));
      s.preferences.setAutoLogin(true);
      p.edit().putString("login_type", type).commit();
      assertEquals(MainActivity.class, route());
      online(false);
    }
    assertFalse(p.getBoolean("autologin", true));
    assertEquals(s.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void themeKeepPlayingAndNotices() {
    // Saving theme_page 1 in the theme_engine preferences gives the splash the dark background
    // color.
    RuntimeEnvironment.getApplication().getSharedPreferences("theme_engine", 0).edit().putInt("theme_page", 1).commit();
    start();
    assertEquals(s.getColor(R.color.md_dark_background), ((ColorDrawable) s.findViewById(R.id.rl_splash).getBackground()).getColor());
    var svc = Robolectric.buildService(PlayerService.class).create();
    // While PlayerService is alive and keepPlaying is set, the splash goes straight to
    // MainActivity. The flag is reset and the service destroyed so later tests do not see them.
    AppConfig.keepPlaying = true;
    s = Robolectric.buildActivity(SplashActivity.class).setup().get();
    AppConfig.keepPlaying = false;
    svc.destroy();
    assertEquals(MainActivity.class, shadowOf(shadowOf(s).getNextStartedActivity()).getIntentClass());
    for (String f : new String[]{"upgrade", "maintenance"}) {
      var d = Robolectric.buildActivity(DialogActivity.class, new Intent().putExtra("from", f)).setup().get();
      assertTrue(texts(d.getWindow().getDecorView()).contains(s.getString(f == "upgrade" ? R.string.upgrade_message : R.string.maintenance_message)));
    }
  }
}
