/*
 * When the sleep timer fires, this pauses the shared player if one exists and sends ACTION_STOP to
 * PlayerService. It then stores the timer as off, with zero for both its time and its value.
 */
package lantevik.landalia.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lantevik.landalia.activity.PlayerService;
import prefs.AppPrefs;

/**
 * Sleep timer alarm: stops playback and clears the stored timer.
 */
public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // player is a static that may be null when nothing has played; the stop intent is sent
        // either way.
        if (PlayerService.player != null) {
            PlayerService.player.pause();
        }
        Intent stop = new Intent(context, PlayerService.class);
        stop.setAction("action.ACTION_STOP");
        context.startService(stop);

        new AppPrefs(context).schedule(Boolean.FALSE, 0L, 0);
    }
}
