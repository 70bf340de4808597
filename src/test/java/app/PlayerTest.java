package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.widget.NumberPicker;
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
        PlayerService.player = null;
        RadioByActivity r = Robolectric.buildActivity(RadioByActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> r.adapter != null);
        svc = Robolectric.buildService(PlayerService.class).create();
        m = (mc = Robolectric.buildActivity(MainActivity.class).setup()).get();
        r.recyclerView.getChildAt(1).performClick();
        run();
    }

    void run() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) svc.withIntent(i).startCommand(0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void waitToast(String t) {
        waitFor(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playsFromListAndSeeks() {
        assertEquals("City Hits Radio", m.miniTitle.getText().toString());
        m.slidingPanel.setPanelState(PanelState.EXPANDED);
        assertEquals(1, m.viewPager.getCurrentItem());
        m.seekBar.setProgress(50);
        shadowOf(m.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(m.seekBar);
        run();
        assertEquals(1800000, PlayerService.player.getCurrentPosition());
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
        DriveModeActivity d = (DriveModeActivity) Robolectric.buildActivity(DriveModeActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        d.favouriteButton.performClick();
        assertFalse(d.favouriteButton.isSelected());
        waitToast("Removed from Favourite");
        assertFalse(s.isFavourite || d.favouriteButton.isSelected());
        m.ratingView.getOnRatingBarChangeListener().onRatingChanged(m.ratingView, 4, true);
        waitToast("Thank you for rating");
        assertEquals("4 1 4", s.avgRating + " " + s.totalRate + " " + s.userRate);
        assertEquals(4f, m.ratingView.getRating(), 0);
        server.stop();
        m.favouriteButton.performClick();
        waitToast(m.getString(R.string.err_server_not_connected));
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
        assertEquals(now + 5400000, a.triggerAtTime, 1000);
        assertEquals(a.triggerAtTime, app.getSharedPreferences("setting_app", 0).getLong("sleepTime", 0));
        a.operation.send();
        run();
        assertFalse(PlayerService.player.isPlaying());
        run();
        setTimer();
        int n = am.getScheduledAlarms().size();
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
        PlayerService.player.seekToIndex(2);
        svc.withIntent(new Intent("action.ACTION_TOGGLE")).startCommand(0, 0);
        n = shadowOf(nm).getNotification(101);
        assertEquals(2, AppConfig.playPos);
        assertEquals(((RadioItem) AppConfig.playList.get(2)).description, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
