/*
 * Drives two player seek bars, chosen by mode. In mode 0, dragging sets the music stream volume.
 * In any other mode, releasing the thumb tells the player service to seek.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import lantevik.landalia.activity.PlayerService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final PlayerActivity owner;

    public SeekBarListener(PlayerActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // volumeEnabled is cleared while the volume bar is being animated, so animated
                // progress is not written back to the stream.
                if (Boolean.TRUE.equals(this.owner.volumeEnabled)) {
                    PlayerActivity playerActivity = this.owner;
                    // Progress is used directly as the stream volume index; flags 0 shows no
                    // system volume UI.
                    playerActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
        Object activity = this.owner;
        switch (mode) {
            case 0:
                return;
            default:
                Context context = (PlayerActivity) activity;
                int progress = seekBar.getProgress();
                try {
                    Intent intent = new Intent(context, PlayerService.class);
                    intent.setAction("action.ACTION_SEEKTO");
                    PlayerService.getInstance().getClass();
                    // The duration is cut to whole seconds before scaling. For example, progress
                    // 40 on a 245,678 ms track gives 40 * 245 / 100 = 98, which is sent as 98,000
                    // ms.
                    int durationSeconds = (int) (PlayerService.getDuration() / 1000L);
                    // progress is a percentage of the duration; the position is sent in milliseconds
                    intent.putExtra("seekto", (long) progress * durationSeconds / 100L * 1000L);
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
