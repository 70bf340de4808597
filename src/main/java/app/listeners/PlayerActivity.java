package app.listeners;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.elmondal.radiosa.R;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.google.android.material.navigation.NavigationView;
import com.shawnlin.numberpicker.NumberPicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.handler.MultiCallback;
import app.landalia.callback.ActionCallback;
import base.BaseActivity;
import config.AppConfig;
import helpers.AppHelper;
import items.RadioItem;
import lantevik.landalia.activity.DriveModeActivity;
import lantevik.landalia.activity.EqualizerActivity;
import lantevik.landalia.activity.NotificationActivity;
import lantevik.landalia.activity.PlayerService;
import listeners.OfflineHandler;
import player.PlayerPagerAdapter;
import prefs.AppPrefs;

/**
 * Base of the main screen: the drawer with its navigation view, five bottom tabs, and the sliding
 * player panel (mini player, pager of the play list, volume and seek bars, rating, favourite,
 * sleep timer).
 */
public class PlayerActivity extends BaseActivity {

    public AppHelper helper;
    public AppPrefs prefs;
    public AppPrefs sharedPref;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public BubbleToggleView navHome, navLatest, navTrending, navCategories, navRecently;
    public OfflineHandler offlineHandler;
    public SlidingUpPanelLayout slidingPanel;
    public Boolean volumeEnabled = Boolean.TRUE;
    public AudioManager audioManager;
    public View miniPlayer;
    public TextView miniTitle, playerTitle, sleepTimeView;
    public ImageView miniPlay, playButton, favouriteButton;
    public ViewPager viewPager;
    public PlayerPagerAdapter pagerAdapter;
    public SeekBar volumeBar, seekBar;
    public RatingBar ratingView;

    @Override
    public int setAppCompat() {
        return androidx.nemosofts.AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new AppPrefs(this);
        sharedPref = prefs;
        helper = new AppHelper(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(Gravity.START));

        navigationView = findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.menu_drawer);

        navHome = findViewById(R.id.tab_home);
        navLatest = findViewById(R.id.tab_latest);
        navTrending = findViewById(R.id.tab_trending);
        navCategories = findViewById(R.id.tab_categories);
        navRecently = findViewById(R.id.tab_recent);
        navHome.activate();

        offlineHandler = new OfflineHandler(findViewById(R.id.tv_offline));

        slidingPanel = findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(new SlidingPanelListener(this));

        miniPlayer = findViewById(R.id.ll_mini_player);
        miniTitle = findViewById(R.id.tv_min_title);
        miniPlay = findViewById(R.id.iv_min_play);
        playerTitle = findViewById(R.id.tv_player_title);
        playButton = findViewById(R.id.iv_player_play);
        favouriteButton = findViewById(R.id.iv_player_fav);
        sleepTimeView = findViewById(R.id.tv_sleep_time);
        miniPlay.setOnClickListener(v -> togglePlay());
        playButton.setOnClickListener(v -> togglePlay());
        findViewById(R.id.iv_player_next).setOnClickListener(v -> playAt(AppConfig.playPos + 1));
        findViewById(R.id.iv_player_prev).setOnClickListener(v -> playAt(AppConfig.playPos - 1));
        favouriteButton.setOnClickListener(v -> toggleFavourite());
        findViewById(R.id.iv_player_timer).setOnClickListener(v -> showSleepTimer());
        findViewById(R.id.iv_player_eq).setOnClickListener(v -> startActivity(new Intent(this, EqualizerActivity.class)));
        findViewById(R.id.iv_player_drive).setOnClickListener(v -> startActivity(new Intent(this, DriveModeActivity.class)));

        viewPager = findViewById(R.id.viewpager_player);
        pagerAdapter = new PlayerPagerAdapter(this);

        ratingView = findViewById(R.id.rb_player);
        ratingView.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                rateStation((int) rating);
            }
        });

        volumeBar = findViewById(R.id.sb_volume);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setVisibility(prefs.hasVolumeControl() ? View.VISIBLE : View.GONE);
        volumeBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        seekBar = findViewById(R.id.sb_seek);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        EventBus.getDefault().register(this);
        updatePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingChanged(RadioItem item) {
        updatePlayer();
    }

    // Shows the playing station in the mini player and the panel.
    public void updatePlayer() {
        if (AppConfig.playList == null || AppConfig.playList.isEmpty()
                || AppConfig.playPos < 0 || AppConfig.playPos >= AppConfig.playList.size()) {
            miniTitle.setText("");
            playerTitle.setText("");
            return;
        }
        RadioItem item = (RadioItem) AppConfig.playList.get(AppConfig.playPos);
        miniTitle.setText(item.name);
        playerTitle.setText(item.name);
        imageloader.ImageLoader.get().load(item.image).into(new BlurCallback(0, findViewById(R.id.iv_bg_blur), this));
        boolean playing = PlayerService.player != null && PlayerService.player.isPlaying();
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        miniPlay.setImageResource(icon);
        playButton.setImageResource(icon);
        updateFavouriteIcon(item.isFavourite);
        try {
            ratingView.setRating(Float.parseFloat(item.avgRating));
        } catch (Exception e) {
            ratingView.setRating(0);
        }
        if (viewPager.getAdapter() != null && viewPager.getCurrentItem() != AppConfig.playPos) {
            pagerAdapter.refresh();
            viewPager.setCurrentItem(AppConfig.playPos);
        }
    }

    public void togglePlay() {
        if (AppConfig.playList == null || AppConfig.playList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_TOGGLE");
        startService(intent);
        PlayerService.toggle();
        updatePlayer();
    }

    public void playAt(int position) {
        if (AppConfig.playList == null || position < 0 || position >= AppConfig.playList.size()) {
            return;
        }
        PlayerService.play(this, AppConfig.playList, position, AppConfig.playingPage);
    }

    public void updateFavouriteIcon(boolean isFavourite) {
        favouriteButton.setSelected(isFavourite);
        favouriteButton.setImageResource(isFavourite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    // Favourite on the player: MultiCallback kind 15 flips the icon at once and then follows the
    // server's reply.
    public void toggleFavourite() {
        if (AppConfig.playList == null || AppConfig.playList.isEmpty()) {
            return;
        }
        if (!sharedPref.isLogged()) {
            Toast.makeText(this, getString(R.string.login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!helper.isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        RadioItem item = (RadioItem) AppConfig.playList.get(viewPager.getCurrentItem());
        new tasks.ActionTask(new MultiCallback(this, 15), helper.getRequestBody("favourite", 0, item.id, "", "", "", sharedPref.getUserId(), "", "", "", "", "", "", "", null)).execute();
    }

    // Rating: the reply goes to ActionCallback.onRatingResult for this activity.
    public void rateStation(int rating) {
        if (AppConfig.playList == null || AppConfig.playList.isEmpty() || !helper.isNetworkAvailable()) {
            return;
        }
        RadioItem item = (RadioItem) AppConfig.playList.get(viewPager.getCurrentItem());
        new tasks.RatingTask(new ActionCallback(this, 19), helper.getRequestBody("rating", 0, item.id, "", "", String.valueOf(rating), sharedPref.getUserId(), "", "", "", "", "", "", "", null)).execute();
    }

    // Sleep timer: hour and minute pickers; ActionClickListener (default) schedules TimeReceiver.
    public void showSleepTimer() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sleep_timer);
        NumberPicker hour = dialog.findViewById(R.id.np_hour);
        NumberPicker minute = dialog.findViewById(R.id.np_minute);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        AppPrefs holder = new AppPrefs(dialog, new PlayerHolder(this));
        dialog.findViewById(R.id.tv_timer_set).setOnClickListener(new ActionClickListener(holder, hour, minute, 2));
        dialog.findViewById(R.id.tv_timer_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void saveSleepTime(long sleepTime) {
        SharedPreferences.Editor editor = getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit();
        editor.putLong("sleepTime", sleepTime);
        editor.apply();
        sleepTimeView.setVisibility(View.VISIBLE);
        sleepTimeView.setText(android.text.format.DateFormat.getTimeFormat(this).format(new java.util.Date(sleepTime)));
    }

    // Record permission for the recorder; asks for it when missing.
    public Boolean checkPermission() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 101);
        return Boolean.FALSE;
    }

    // The main screen's notifications entry, added after the screens' menus (they clear the menu).
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.menu_notification) == null) menu.add(Menu.NONE, R.id.menu_notification, Menu.NONE, R.string.notifications)
                .setIcon(android.R.drawable.ic_popup_reminder)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_notification) {
            startActivity(new Intent(this, NotificationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePlayer();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
