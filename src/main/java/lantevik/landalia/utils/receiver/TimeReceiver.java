package lantevik.landalia.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import lantevik.landalia.activity.PlayerService;

/**
 * Sleep timer alarm: stops playback and clears the stored timer.
 */
public class TimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PlayerService.player != null) {
            PlayerService.player.pause();
        }
        Intent stop = new Intent(context, PlayerService.class);
        stop.setAction("action.ACTION_STOP");
        context.startService(stop);

        SharedPreferences.Editor editor = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isTimerOn", false);
        editor.putLong("sleepTime", 0L);
        editor.putInt("sleepTimeID", 0);
        editor.apply();
    }
}
