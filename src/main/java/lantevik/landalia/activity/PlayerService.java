package lantevik.landalia.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.IBinder;
import android.widget.Toast;

import com.elmondal.radiosa.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.landalia.callback.ActionCallback;
import config.AppConfig;
import helpers.AppHelper;
import interfaces.CompletionCallback;
import items.RadioItem;
import notification.ArtworkCallback;
import player.PlayerEngine;
import player.PlayerImpl;
import player.PlayerNotification;
import prefs.AppPrefs;
import tasks.ActionTask;

/**
 * The playback service: holds the one player engine, the media session and the notification.
 * Actions: action.ACTION_PLAY, action.ACTION_TOGGLE, action.ACTION_SEEKTO (extra "seekto" in ms),
 * action.ACTION_STOP.
 */
public class PlayerService extends Service {

    public static PlayerEngine player;
    private static PlayerService instance;

    public MediaSession session;
    public PlayerNotification notificationHelper;
    public ArtworkCallback artworkCallback;
    public Bitmap artwork;
    public ActionCallback descriptionAdapter;

    public static PlayerService getInstance() {
        return instance;
    }

    public static long getDuration() {
        return player == null ? 0L : player.getDuration();
    }

    /**
     * Plays the item at position of list (the screen's list, keyed by page). The list becomes the
     * play list, and the service is told to play.
     */
    public static void play(Context context, ArrayList list, int position, String page) {
        if (list != AppConfig.playList) {
            AppConfig.playList.clear();
            AppConfig.playList.addAll(list);
        }
        AppConfig.playingPage = page == null ? "" : page;
        AppConfig.playPos = position;
        startEngine();

        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        context.startService(intent);
    }

    // The play list's item at playPos, or null when playPos is outside the list.
    public static RadioItem current() {
        return AppConfig.playPos >= 0 && AppConfig.playPos < AppConfig.playList.size() ? (RadioItem) AppConfig.playList.get(AppConfig.playPos) : null;
    }

    // Plays the play list's item at playPos on the engine and tells the screens.
    public static void startEngine() {
        RadioItem item = current();
        if (item == null) {
            return;
        }
        if (player == null) {
            player = new PlayerImpl();
        }
        player.setItems(AppConfig.playList.size(), AppConfig.playPos);
        player.play();
        EventBus.getDefault().post(item);
    }

    // Pauses a playing engine, resumes a paused one; the service refreshes the notification.
    public static void toggle(Context context) {
        if (AppConfig.playList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action.ACTION_TOGGLE");
        context.startService(intent);
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    // Asks the server to flip item's favourite for the signed-in user; reply gets the answer.
    public static void favourite(Context context, RadioItem item, CompletionCallback reply) {
        if (item == null) {
            return;
        }
        AppHelper helper = new AppHelper(context);
        AppPrefs prefs = new AppPrefs(context);
        if (!prefs.isLogged()) {
            Toast.makeText(context, context.getString(R.string.login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!helper.isNetworkAvailable()) {
            Toast.makeText(context, context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        new ActionTask(reply, helper.getRequestBody("favourite", 0, item.id, "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (player == null) {
            player = new PlayerImpl();
        }
        session = new MediaSession(this, "PlayerService");
        descriptionAdapter = new ActionCallback(this, 30);
        notificationHelper = new PlayerNotification(this, descriptionAdapter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "action.ACTION_PLAY": // play() has started the engine
            case "action.ACTION_TOGGLE":
                showNotification();
                break;
            case "action.ACTION_SEEKTO":
                if (player != null) {
                    player.seekTo(intent.getLongExtra("seekto", 0L));
                }
                break;
            case "action.ACTION_STOP":
                stop();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    public void showNotification() {
        RadioItem item = current();
        if (item != null) {
            notificationHelper.update(item);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        notificationHelper.cancel();
        EventBus.getDefault().post(new items.ListEvent("", "", null));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (session != null) {
            session.release();
            session = null;
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
