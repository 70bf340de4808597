package lantevik.landalia.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.landalia.callback.ActionCallback;
import config.AppConfig;
import items.RadioItem;
import notification.ArtworkCallback;
import player.PlayerEngine;
import player.PlayerImpl;
import player.PlayerNotification;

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

    // Plays the play list's item at playPos on the engine and tells the screens.
    public static void startEngine() {
        if (AppConfig.playPos < 0 || AppConfig.playPos >= AppConfig.playList.size()) {
            return;
        }
        if (player == null) {
            player = new PlayerImpl();
        }
        if (player.isPlaying() && player.getCurrentIndex() == AppConfig.playPos && player.itemCount == AppConfig.playList.size()) {
            return;
        }
        player.setItems(AppConfig.playList.size(), AppConfig.playPos);
        player.play();
        EventBus.getDefault().post(AppConfig.playList.get(AppConfig.playPos));
    }

    // Pauses a playing engine, resumes a paused one.
    public static void toggle() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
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
        if (!AppConfig.playList.isEmpty() && AppConfig.playPos >= 0 && AppConfig.playPos < AppConfig.playList.size()) {
            notificationHelper.update((RadioItem) AppConfig.playList.get(AppConfig.playPos));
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
