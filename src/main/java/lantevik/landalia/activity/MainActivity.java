/*
 * Main screen built on PlayerActivity. It inflates the content layout into its frame, wires the
 * drawer and the five bottom tabs, starts a config load when online, requests in-app review info
 * and shows the dashboard. loadFragment tags each fragment and each back stack entry with its
 * title string. onBackPressed reads that tag back to restore the toolbar title and to pick the
 * drawer item and bottom tab through selectNavItem. Title strings are therefore keys shared by
 * these two methods. onDestroy stops an idle player and cancels a pending sleep timer.
 */
package lantevik.landalia.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.app.FragmentTransaction;

import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.play.core.tasks.Task;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import actions.DialogActionListener;

import async.TaskError;
import async.TaskSource;

import callbacks.SimpleCallback;

import com.elmondal.radiosa.R;
import com.google.android.gms.common.internal.TaskCallback;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import config.AppConfig;

import fragment.DashboardFragment;

import handler.NavigationItemListener;

import helpers.AppHelper;

import java.util.Objects;

import listeners.BottomNavListener;
import listeners.DialogClickListener;
import app.listeners.PlayerActivity;
import listeners.ReviewFlowListener;
import app.listeners.UserApi;

import logging.LogWriter;

import lantevik.landalia.utils.receiver.TimeReceiver;

import player.PlayerEngine;


import rating.ReviewHelper;

import review.ReviewData;
import review.ReviewResultReceiver;
import review.ReviewService;

import runnables.ServiceRequest;

import service.ServiceConnector;

import tasks.ConfigLoadTask;

import threads.BackgroundHandler;

import tools.ActionHelper;

import utils.ActivityUtils;

public class MainActivity extends PlayerActivity implements NavigationItemListener {

    public static final int DEFAULT_TAB = 0;
    public ActionHelper loginHelper;

    /**
     * Drawer entries switched by updateLoginMenu; both stay null until onCreate looks them up.
     */
    public MenuItem loginMenuItem, profileMenuItem;

    /**
     * While this is null, onBackPressed shows the exit dialog instead of starting the review flow.
     */
    public ReviewInfo reviewInfo;
    public ReviewHelper reviewManager;
    /**
     * Cached support fragment manager, used by onBackPressed and handed to loadFragment.
     */
    public FragmentManager fragmentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.content_main, frameLayout);

        ActivityUtils.applyTheme(this);
        ActivityUtils.applyLanguage(this);

        // Static flag, set here and cleared again in onDestroy.
        AppConfig.isAppOpen = true;

        helper = new AppHelper(this);
        fragmentManager = getSupportFragmentManager();

        navigationView.setNavigationItemSelectedListener(this);

        Menu nav_Menu = navigationView.getMenu();
        loginMenuItem = nav_Menu.findItem(R.id.nav_login);
        profileMenuItem = nav_Menu.findItem(R.id.nav_profile);

        loginHelper = new ActionHelper(this, new SimpleCallback(6));
        // Called only after both menu items are found, so the null guard in updateLoginMenu lets
        // the update through.
        updateLoginMenu();

        // The config load starts only when a network is available; offline, it is skipped and
        // offlineHandler is shown further down.
        if (helper.isNetworkAvailable()){
            new ConfigLoadTask(this, new TaskCallback(this, 26)).execute();
        }

        Context context = getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        if (context == null) {
            context = MainActivity.this;
        }
        reviewManager = new ReviewHelper(new ReviewService(context));

        // Request the in-app review info
        ReviewService reviewService = (ReviewService) reviewManager.service;
        Object[] args = {reviewService.packageName};
        LogWriter logger = ReviewService.logger;
        logger.debug("requestInAppReview (%s)", args);
        ServiceConnector connector = reviewService.connector;
        Task request;
        // With no connector, a task already failed with TaskError(-1, 1) is used as the request,
        // so the listener added below handles both outcomes through one path.
        if (connector == null) {
            logger.error("Play Store app is either not installed or not the official version");
            TaskError error = new TaskError(-1, 1);
            request = new Task();
            request.setException(error);
        } else {
            TaskSource source = new TaskSource();
            // The request runs on the connector and completes source.task, which becomes the
            // request that gets the listener.
            connector.execute(new ServiceRequest(reviewService, source, source, 3), source);
            request = source.task;
        }
        // Mode 0 is used for this info request; the review flow in onBackPressed attaches mode 1.
        request.addOnCompleteListener(new ReviewFlowListener(this, 0));

        // The indexes 0 to 4 follow the same order as the tabs handled in selectNavItem: home,
        // latest, trending, categories, recently.
        navHome.setOnClickListener(new BottomNavListener(this, 0));
        navLatest.setOnClickListener(new BottomNavListener(this, 1));
        navTrending.setOnClickListener(new BottomNavListener(this, 2));
        navCategories.setOnClickListener(new BottomNavListener(this, 3));
        navRecently.setOnClickListener(new BottomNavListener(this, 4));

        if (!helper.isNetworkAvailable()){
            offlineHandler.show();
        }

        // loadFragment takes a separate branch for the exact dashboard title, so this must pass
        // that same string.
        loadFragment(new DashboardFragment(), getResources().getString(R.string.dashboard), fragmentManager);
        // Marks the home drawer item to match the dashboard that was just loaded.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Checks run in this order. An open drawer is closed first, then an expanded player panel is
     * collapsed. When fragmentManager.getBackStackEntryCount() is 0, the review or exit dialog is shown. Otherwise the
     * tab and title are restored from the stored title before deferring to the superclass.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        View drawerView = drawer.findDrawerWithGravity(Gravity.START);
        // isDrawerOpen is called statically on the view found for the START edge; if there is no
        // start drawer, this check is skipped.
        if (drawerView != null && DrawerLayout.isDrawerOpen(drawerView)) {
            drawer.closeDrawers();
        } else if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (fragmentManager.getBackStackEntryCount() == 0) {
            if (reviewInfo != null) {
                ReviewHelper manager = reviewManager;
                ReviewData reviewData = (ReviewData) reviewInfo;
                Task flow;

                if (reviewData.isNoOp) {
                    // Nothing to show: complete the flow right away
                    flow = new Task();
                    // Completes the task by hand under its lock, and a second completion would
                    // throw. flush then runs outside the lock to notify listeners.
                    synchronized (flow.lock) {
                        if (flow.complete) {
                            throw new IllegalStateException("Task is already complete");
                        }
                        flow.complete = true;
                        flow.result = null;
                    }
                    flow.listeners.flush(flow);
                } else {
                    Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", reviewData.pendingIntent);
                    // Along with the confirmation intent, the wrapper activity receives this
                    // window's current system UI visibility flags.
                    intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                    TaskSource source = new TaskSource();
                    // The receiver is built on the manager's handler and on source; the flow task
                    // used below is source.task.
                    intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, source));
                    startActivity(intent);
                    flow = source.task;
                }
                flow.addOnCompleteListener(new ReviewFlowListener(this, 1));
            } else {
                // Exit dialog. The close icon and the cancel text get DialogClickListener with 3
                // and 4; the exit text gets DialogActionListener with 8 and this activity.
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_app_exit);
                dialog.findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(dialog, 3));
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogClickListener(dialog, 4));
                dialog.findViewById(R.id.tv_do_exit).setOnClickListener(new DialogActionListener(8, dialog, this));
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                dialog.show();
                // Width and height are applied after show(): full width, and height that wraps the
                // content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // Uses the tag of the fragment at index count-1 as the title. With one pushed screen,
            // count is 1 and getFragments holds the dashboard and that screen. Index 0 then gives
            // the dashboard tag, which is the screen back reveals.
            String title = ((Fragment) fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1)).getTag();
            if (title != null) {
                // These strings must match the titles passed to loadFragment. A new screen title
                // needs a branch here, or back leaves the tabs unchanged. Index 5 clears every
                // bottom tab. Search selects the home drawer item but no tab.
                if (title.equals(getString(R.string.dashboard)) || title.equals(getString(R.string.nav_home))) {
                    navigationView.setCheckedItem(R.id.nav_home);
                    selectNavItem(0);
                } else if (title.equals(getString(R.string.latest))) {
                    navigationView.setCheckedItem(R.id.nav_latest);
                    selectNavItem(1);
                } else if (title.equals(getString(R.string.trending))) {
                    navigationView.setCheckedItem(R.id.nav_most);
                    selectNavItem(2);
                } else if (title.equals(getString(R.string.categories))) {
                    navigationView.setCheckedItem(R.id.nav_category);
                    selectNavItem(3);
                } else if (title.equals(getString(R.string.recently))) {
                    navigationView.setCheckedItem(R.id.nav_restore);
                    selectNavItem(4);
                } else if (title.equals(getString(R.string.countries))) {
                    navigationView.setCheckedItem(R.id.nav_countries);
                    selectNavItem(5);
                } else if (title.equals(getString(R.string.podcasts))) {
                    navigationView.setCheckedItem(R.id.nav_podcasts);
                    selectNavItem(5);
                } else if (title.equals(getString(R.string.search))){
                    navigationView.setCheckedItem(R.id.nav_home);
                    selectNavItem(5);
                }
            }
            // The title is applied even when the tag was null or matched no branch above.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
            // The superclass pops the top back stack entry, which reverses its add and hide so the
            // earlier fragment shows again.
            super.onBackPressed();
        }
    }

    /**
     * Activates the tab at index 0 to 4 and deactivates the rest; 5 deactivates all five. A tab is
     * changed only when its state differs: an active tab gets empty badge text and an inactive tab
     * gets null. Any other value, for example 7, also ends with every tab inactive through the
     * else branches.
     */
    public final void selectNavItem(int itemSelected) {
        if (itemSelected == 0) {
            if (!navHome.isActive()) {
                navHome.activate();
                navHome.setBadgeText("");
            }
        } else {
            if (navHome.isActive()) {
                navHome.deactivate();
                navHome.setBadgeText(null);
            }
        }

        if (itemSelected == 1) {
            if (!navLatest.isActive()) {
                navLatest.activate();
                navLatest.setBadgeText("");
            }
        } else {
            if (navLatest.isActive()) {
                navLatest.deactivate();
                navLatest.setBadgeText(null);
            }
        }

        if (itemSelected == 2) {
            if (!navTrending.isActive()) {
                navTrending.activate();
                navTrending.setBadgeText("");
            }
        } else {
            if (navTrending.isActive()) {
                navTrending.deactivate();
                navTrending.setBadgeText(null);
            }
        }

        if (itemSelected == 3) {
            if (!navCategories.isActive()) {
                navCategories.activate();
                navCategories.setBadgeText("");
            }
        } else {
            if (navCategories.isActive()) {
                navCategories.deactivate();
                navCategories.setBadgeText(null);
            }
        }

        if (itemSelected == 4) {
            if (!navRecently.isActive()) {
                navRecently.activate();
                navRecently.setBadgeText("");
            }
        } else {
            if (navRecently.isActive()) {
                navRecently.deactivate();
                navRecently.setBadgeText(null);
            }
        }

        if (itemSelected == 5) {
            if (navHome.isActive()) {
                navHome.deactivate();
                navHome.setBadgeText(null);
            }
            if (navLatest.isActive()) {
                navLatest.deactivate();
                navLatest.setBadgeText(null);
            }
            if (navTrending.isActive()){
                navTrending.deactivate();
                navTrending.setBadgeText(null);
            }
            if (navCategories.isActive()){
                navCategories.deactivate();
                navCategories.setBadgeText(null);
            }
            if (navRecently.isActive()){
                navRecently.deactivate();
                navRecently.setBadgeText(null);
            }
        }
    }

    /**
     * Clears the back stack, then shows the fragment. The dashboard replaces the container. Any
     * other screen hides the current fragment and is added on top with a back stack entry named by
     * its tag. The tag also becomes the toolbar title, and an expanded player panel is collapsed.
     */
    public final void loadFragment(Fragment fragment, String tag, FragmentManager fm) {
        // popBackStack is asynchronous, so the count does not drop during this loop; with 1 entry,
        // exactly one pop is queued.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        BackStackRecord ft  = new BackStackRecord(fm);
        // Fragment open transition
        ft.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        if (!tag.equals(getString(R.string.dashboard))) {
            // The index uses the count from before the queued pops run; with an empty back stack
            // this hides index 0, the dashboard.
            ft.hide((Fragment) fm.getFragments().get(fm.getBackStackEntryCount()));
            // Op 1 is an add. Together with addToBackStack, back removes this fragment and unhides
            // the one hidden just above.
            ft.doAddOp(R.id.fragment, fragment, tag, 1);
            ft.addToBackStack(tag);
        } else {
            // The dashboard replaces whatever is in the container and gets no back stack entry.
            ft.replace(R.id.fragment, fragment, tag);
        }
        ft.commitInternal(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(tag);
        }

        if(slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * While sharedPref reports a login, the profile item is shown and the login item reads logout;
     * otherwise both are reversed. Nothing happens before onCreate has found the items.
     */
    public final void updateLoginMenu() {
        if (loginMenuItem != null) {
            if (sharedPref.isLogged()) {
                profileMenuItem.setVisible(true);
                loginMenuItem.setTitle(getResources().getString(R.string.logout));
                loginMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_logout));
            } else {
                profileMenuItem.setVisible(false);
                loginMenuItem.setTitle(getResources().getString(R.string.login));
                loginMenuItem.setIcon(getResources().getDrawable(R.drawable.ic_login));
            }
        }
    }

    @Override
    public final void onResume() {
        // Runs on every return to this screen, so a login or logout made elsewhere shows in the
        // drawer.
        updateLoginMenu();
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        AppConfig.isAppOpen = false;

        PlayerEngine player = PlayerService.player;
        // Only an existing player that is not playing is stopped; while playback runs, both the
        // service and the sleep timer are left alone.
        if (player != null && !player.isPlaying()) {
            Intent intent = new Intent(getApplicationContext(), PlayerService.class);
            intent.setAction("action.ACTION_STOP");
            startService(intent);

            new UserApi(this);
            // Cancel a running sleep timer
            SharedPreferences sharedPreferences = getSharedPreferences("setting_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The timer is cancelled only when the setting_app preferences record it as on.
            if (Boolean.TRUE.equals(sharedPreferences.getBoolean("isTimerOn", false))) {
                Intent timerIntent = new Intent(this, TimeReceiver.class);
                // A PendingIntent is matched by request code and intent, so it is rebuilt with the
                // saved sleepTimeID and a TimeReceiver intent.
                PendingIntent broadcast = PendingIntent.getBroadcast(this,
                        ((SharedPreferences) sharedPref.preferences).getInt("sleepTimeID", 0), timerIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // Both the PendingIntent and the alarm are cancelled, then isTimerOn, sleepTime
                // and sleepTimeID are reset to false, 0 and 0.
                broadcast.cancel();
                alarmManager.cancel(broadcast);
                editor.putBoolean("isTimerOn", false);
                editor.putLong("sleepTime", 0L);
                editor.putInt("sleepTimeID", 0);
                editor.apply();
            }
        }
        // Runs on every destroy, whether or not the player was stopped above.
        BackgroundHandler.release();
        super.onDestroy();
    }
}
