/*
 * Handles three unrelated clicks. The mode picks the branch, and the meaning of the untyped owner,
 * first and second objects depends on that mode. Mode 0 saves the chosen now-playing screen and
 * closes its dialog. Mode 1 opens a themed popup menu on a song row. Any other mode reads the hour
 * and minute pickers and schedules a sleep alarm. Callers must pass objects of the types each mode
 * casts to, or the click throws ClassCastException.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopup;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.nemosofts.theme.ThemeEngine;

import com.elmondal.radiosa.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfig;
import app.home.SongAdapter;
import app.home.SongViewHolder;
import items.SongEntry;
import lantevik.landalia.activity.SettingNowPlayingActivity;
import lantevik.landalia.utils.receiver.TimeReceiver;
import prefs.AppPrefs;
import utils.ConfigUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the screen choice, 1 for the song menu, and any other
     * value for the sleep timer.
     */
    public final int mode;
    /**
     * Their types depend on mode; each branch casts them before use.
     */
    public final Object first, owner, second;

    public ActionClickListener(Object owner, Object first, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        // Set to 0 only when the popup has no anchor view, so the missing anchor shows up as an
        // IllegalStateException after the show attempt.
        int anchored = 1;
        Object owner = this.owner;
        switch (this.mode) {
            case 0:
                SettingNowPlayingActivity settingNowPlayingActivity = (SettingNowPlayingActivity) owner;
                int[] selection = (int[]) first;
                Dialog dialog = (Dialog) second;
                int defaultValue = SettingNowPlayingActivity.defaultValue;
                settingNowPlayingActivity.getClass();
                // selection[0] holds the chosen list index and maps through the screen values
                // table to a screen; a screen of 0 writes nothing to preferences.
                int screen = ConfigUtils.getScreenValues(7)[selection[0]];
                AppPrefs appPrefs = settingNowPlayingActivity.prefs;
                if (screen == 0) {
                    appPrefs.getClass();
                } else {
                    ((SharedPreferences.Editor) appPrefs.store).putInt("playing_screen_id", ConfigUtils.getScreenId(screen));
                    ((SharedPreferences.Editor) appPrefs.store).apply();
                }
                dialog.dismiss();
                // Read back from preferences after the optional write, so the global value matches
                // what is stored even when nothing was saved.
                AppConfig.playingScreen = ConfigUtils.getScreenId(settingNowPlayingActivity.prefs.getPlayingScreen());
                return;
            case 1:
                SongAdapter songAdapter = (SongAdapter) owner;
                SongViewHolder songViewHolder = (SongViewHolder) first;
                SongEntry songEntry = (SongEntry) second;
                songAdapter.getClass();
                ImageView imageView = songViewHolder.menuButton;
                int adapterPosition = songViewHolder.getAdapterPosition();
                // Uses the dark popup style only when theme mode is TRUE; false or null both give
                // the light style.
                final int themeMode = Boolean.TRUE.equals(new ThemeEngine(songAdapter.context).getIsThemeMode()) ?
                        R.style.PopupMenuDark :
                        R.style.PopupMenuLight;
                ContextThemeWrapper navigationPopupMenuWrapper = new ContextThemeWrapper(songAdapter.context, themeMode);
                final PopupMenu popupMenu = new PopupMenu(navigationPopupMenuWrapper, imageView, null);
                new SupportMenuInflater(popupMenu.mContext).inflate(R.menu.popup_song_off, popupMenu.mMenu);
                MenuPopupHelper menuPopupHelper = popupMenu.mPopup;
                // Icons are forced on the helper and, if it already exists, on its inner popup,
                // because popup menus hide item icons unless told otherwise.
                menuPopupHelper.mForceShowIcon = true;
                MenuPopup menuPopup = menuPopupHelper.mPopup;
                if(menuPopup!=null) {
                    menuPopup.setForceShowIcon(true);
                }

                // The item listener gets the row's adapter position, captured at click time,
                // together with the song entry.
                popupMenu.mMenuItemClickListener = new com.applovin.exoplayer2.a.SongMenuListener(songAdapter,adapterPosition,songEntry);

                MenuPopupHelper popupHelper = popupMenu.mPopup;
                // Show the popup unless it is already showing; without an anchor it cannot be shown
                if (!popupHelper.isShowing()) {
                    if (popupHelper.mAnchorView == null) {
                        anchored = 0;
                    } else {
                        popupHelper.showPopup(0, 0, false, false);
                    }
                }
                if (anchored == 0) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }

                return;
            default:
                final AppPrefs appPrefs2 = (AppPrefs) owner;
                final NumberPicker numberPickerHour = (NumberPicker) first;
                final NumberPicker numberPickerMinute = (NumberPicker) second;
                appPrefs2.getClass();
                final String hours = String.valueOf(numberPickerHour.getValue());
                final String minutes = String.valueOf(numberPickerMinute.getValue());
                // The dialog is closed before any scheduling, so it closes even if the time can't
                // be parsed.
                appPrefs2.dismiss();
                final PlayerActivity player = ((PlayerHolder) appPrefs2.store).player;
                player.getClass();
                final String time = hours + ":" + minutes;
                final Matcher matcher = (time.contains("\\:") ? Pattern.compile("(\\d+):(\\d+)") : Pattern.compile("(\\d+).(\\d+)")).matcher(time);
                long delay = 0;
                if (matcher.matches()) {
                    // Group 1 is hours and group 2 is minutes. For example, pickers 1 and 30 give
                    // "1:30", so the delay is 3,600,000 + 1,800,000 = 5,400,000 ms. If the text
                    // does not match, the delay stays 0 and the alarm is set for now.
                    delay = 60L * 60L * 1000L * Integer.parseInt(matcher.group(1)) + (60 * 1000) * Integer.parseInt(matcher.group(2));
                }
                final long currentTimeMillis = System.currentTimeMillis() + delay;
                // One random code in 0 to 99 is stored with the schedule and reused as the
                // PendingIntent request code, so both refer to the same alarm.
                final int nextInt = new Random().nextInt(100);
                player.prefs.schedule(Boolean.TRUE, currentTimeMillis, nextInt);
                final Intent intent = new Intent(player, TimeReceiver.class);
                // The broadcast to TimeReceiver is set with RTC_WAKEUP at the exact absolute time,
                // so it wakes the device at that wall-clock moment.
                final PendingIntent broadcast = PendingIntent.getBroadcast(player, nextInt, intent, 67108864);
                ((AlarmManager) player.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP, currentTimeMillis, broadcast);
                // Records the absolute target time in epoch milliseconds, not the delay.
                player.saveSleepTime(currentTimeMillis);
                return;
        }
    }
}
