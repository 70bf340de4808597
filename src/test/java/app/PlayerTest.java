/*
 * Tests the radio player across MainActivity, PlayerService and the player screens against the
 * local API server. Setup marks a user as logged in, opens the list for id 1, creates the service
 * and the main screen, then taps the second row to start playback. run feeds each started-service
 * intent to the one service controller and idles the main looper, since the screens reach the
 * service through intents. Tests then cover the panel, favourite and rating replies, the sleep
 * timer, the notification, volume, blurred backgrounds, the now-playing choice and recordings.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.AudioManager;
import android.view.*;
import android.widget.*;
import app.listeners.BlurCallback;
import com.elmondal.radiosa.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import config.AppConfig;
import items.RadioItem;
import lantevik.landalia.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestCase {
    Application app;
    ServiceController<PlayerService> svc;
    ActivityController<MainActivity> mc;
    MainActivity m;

    @Before
    public void play() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("setting_app", 0).edit().putBoolean("is_logged", true).putString("user_id", "1").commit();
        // The player is static, so it is cleared so that each test starts without one.
        PlayerService.player = null;
        RadioByActivity r = Robolectric.buildActivity(RadioByActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // The list is filled from a server reply on another thread, so the tap below waits for its
        // adapter.
        waitFor(() -> r.adapter != null);
        svc = Robolectric.buildService(PlayerService.class).create();
        m = (mc = Robolectric.buildActivity(MainActivity.class).setup()).get();
        r.recyclerView.getChildAt(1).performClick();
        run();
    }

    void run() {
        // Robolectric does not run started services on its own, so each queued intent is handed to
        // the controller.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) svc.withIntent(i).startCommand(0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void waitToast(String t) {
        waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    // A touch on the panel layout, from y0 down to y1.
    void touch(int y0, int y1) {
        // Sends down (0), move (2) and up (1) at x 10, with down at y0 and the others at y1.
        for (int act : new int[]{0, 2, 1}) m.slidingPanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, 10, act == 0 ? y0 : y1, 0));
        run();
    }

    @Test
    public void playsFromListAndSeeks() {
        assertEquals("City Hits Radio", m.miniTitle.getText().toString());
        View panel = m.findViewById(R.id.rl_player_panel);
        assertTrue(panel.getBackground() instanceof ColorDrawable);
        // A tap on the header expands the panel, a drag down collapses it, and a drag up from the
        // header expands it again.
        touch(panel.getTop() + 5, panel.getTop() + 5);
        assertEquals(PanelState.EXPANDED, m.slidingPanel.getPanelState());
        touch(100, 300);
        assertEquals(PanelState.COLLAPSED, m.slidingPanel.getPanelState());
        touch(panel.getTop() + 5, 100);
        assertEquals(PanelState.EXPANDED, m.slidingPanel.getPanelState());
        assertEquals(1, m.viewPager.getCurrentItem());
        m.seekBar.setProgress(50);
        shadowOf(m.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(m.seekBar);
        run();
        assertEquals(1800000, PlayerService.player.position);
        java.util.ArrayList<Object> other = new java.util.ArrayList<>(AppConfig.playList);
        // Rotating by one gives a different item at index 1, so playing it must change the mini
        // player title.
        java.util.Collections.rotate(other, 1);
        PlayerService.play(m, other, 1, "other");
        run();
        assertEquals(((RadioItem) other.get(1)).name, m.miniTitle.getText().toString());
    }

    @Test
    public void favouriteAndRatingFollowReplies() {
        m.slidingPanel.setPanelState(PanelState.EXPANDED);
        m.favouriteButton.performClick();
        assertTrue(m.favouriteButton.isSelected());
        waitToast("Added to Favourite");
        RadioItem s = (RadioItem) AppConfig.playList.get(1);
        assertTrue(s.isFavourite);
        m.findViewById(R.id.iv_player_drive).performClick();
        // Drive mode is built from the intent the main screen sent; unfavouriting there clears
        // both the item's flag and the button.
        DriveModeActivity d = (DriveModeActivity) Robolectric.buildActivity(DriveModeActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        d.favouriteButton.performClick();
        assertFalse(d.favouriteButton.isSelected());
        waitToast("Removed from Favourite");
        assertFalse(s.isFavourite || d.favouriteButton.isSelected());
        m.ratingView.getOnRatingBarChangeListener().onRatingChanged(m.ratingView, 4, true);
        waitToast("Thank you for rating");
        // A rating of 4 comes back as average 4, total 1 and user rate 4.
        assertEquals("4 1 4", s.avgRating + " " + s.totalRate + " " + s.userRate);
        assertEquals(4f, m.ratingView.getRating(), 0);
        server.stop();
        // With the server stopped, the favourite click shows the not-connected toast and leaves
        // the button unselected.
        m.favouriteButton.performClick();
        waitToast(m.getString(R.string.err_server_not_connected));
        assertFalse(m.favouriteButton.isSelected());
    }

    void setTimer() {
        m.findViewById(R.id.iv_player_timer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.np_hour)).setValue(1);
        ((NumberPicker) d.findViewById(R.id.np_minute)).setValue(30);
        d.findViewById(R.id.tv_timer_set).performClick();
    }

    @Test
    public void sleepTimerStopsPlaybackAndIsCancelled() throws Exception {
        long now = System.currentTimeMillis();
        setTimer();
        ShadowAlarmManager am = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm a = am.getNextScheduledAlarm();
        // The one-second tolerance covers the time between reading now and setting the timer.
        assertEquals(now + 5400000, a.triggerAtTime, 1000);
        assertEquals(a.triggerAtTime, app.getSharedPreferences("setting_app", 0).getLong("sleepTime", 0));
        a.operation.send();
        run();
        assertFalse(PlayerService.player.isPlaying());
        run();
        setTimer();
        int n = am.getScheduledAlarms().size();
        // Destroying the main screen with a timer set cancels one alarm, sends the stop action and
        // clears isTimerOn.
        mc.destroy();
        assertEquals(n - 1, am.getScheduledAlarms().size());
        assertEquals("action.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
        assertFalse(app.getSharedPreferences("setting_app", 0).getBoolean("isTimerOn", true));
    }

    @Test
    public void notificationShowsPlayingItem() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(101);
        assertEquals("City Hits Radio", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        PlayerService.player.index = 2;
        // With index 2 set on the player, the toggle action makes it the play position and puts
        // its description in the notification text.
        svc.withIntent(new Intent("action.ACTION_TOGGLE")).startCommand(0, 0);
        n = shadowOf(nm).getNotification(101);
        assertEquals(2, AppConfig.playPos);
        assertEquals(((RadioItem) AppConfig.playList.get(2)).description, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void panelAndVolume() {
        AudioManager a = app.getSystemService(AudioManager.class);
        m.slidingPanel.setPanelState(PanelState.ANCHORED);
        assertEquals(0.5f, m.miniPlayer.getAlpha(), 0);
        m.volumeBar.setProgress(7);
        // Stream 3 is the music stream, which the volume bar writes to directly.
        assertEquals(7, a.getStreamVolume(3));
        a.setStreamVolume(3, 2, 0);
        m.slidingPanel.setPanelState(PanelState.EXPANDED);
        // Volume syncing is off right after expanding; one second later the bar picks up the
        // volume 2 set outside the app.
        assertFalse(m.volumeEnabled);
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        run();
        assertTrue(m.volumeEnabled);
        assertEquals(2, m.volumeBar.getProgress());
        m.findViewById(R.id.iv_player_eq).performClick();
        Activity e = Robolectric.buildActivity(EqualizerActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertTrue(texts(e.findViewById(R.id.eqFrame)).contains("Audio session " + PlayerService.player.audioSessionId));
    }

    @Test
    public void background() {
        ImageView bg = m.findViewById(R.id.iv_bg_blur);
        assertNotNull(bg.getDrawable());
        m.prefs.preferences.edit().putInt("blur_amount", 3).commit();
        Bitmap b = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        b.setPixel(4, 4, -1);
        // With blur_amount 3 stored, kind 0 must set exactly fastBlur(b, 1, 5) on the image and
        // make it visible.
        new BlurCallback(0, bg, m).onBitmapLoaded(b);
        assertTrue(((BitmapDrawable) bg.getDrawable()).getBitmap().sameAs(androidx.nemosofts.view.BlurImage.fastBlur(b, 1, 5)));
        assertEquals(0, bg.getVisibility());
        View v = m.findViewById(R.id.rl_player_panel);
        b.eraseColor(Color.RED);
        // Kind 1 colours the panel from the bitmap instead, so an all-red bitmap gives a red
        // background.
        new BlurCallback(1, v, m).onBitmapLoaded(b);
        run();
        assertEquals(Color.RED, ((ColorDrawable) v.getBackground()).getColor());
    }

    @Test
    public void nowPlayingAndSongs() throws Exception {
        Robolectric.buildActivity(SettingNowPlayingActivity.class).setup().get().findViewById(R.id.ll_now_playing_choose).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((androidx.viewpager.widget.ViewPager) d.findViewById(R.id.vp_now_playing)).setCurrentItem(3);
        d.findViewById(R.id.tv_now_playing_set).performClick();
        assertEquals(4, AppConfig.playingScreen);
        java.io.File f = new java.io.File(app.getExternalFilesDir("recordings"), "r");
        f.createNewFile();
        RecorderActivity r = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        assertEquals("[r]", texts(r.recyclerView).toString());
        r.recyclerView.getChildAt(0).findViewById(R.id.iv_song_more).performClick();
        // Deleting from the row's popup removes both the file and its row.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.popup_delete, 0);
        run();
        assertFalse(f.exists());
        assertEquals(0, r.recyclerView.getChildCount());
    }
}
