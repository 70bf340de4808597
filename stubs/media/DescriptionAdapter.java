// Stand-in for ExoPlayer PlayerNotificationManager.MediaDescriptionAdapter: what the player notification shows.
package media;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import notification.ArtworkCallback;
import player.PlayerControl;

public interface DescriptionAdapter {

    CharSequence getItemTitle(PlayerControl player);

    CharSequence getItemSubtitle(PlayerControl player);

    /**
     * Takes no player, unlike ExoPlayer's createCurrentContentIntent(Player).
     */
    PendingIntent buildNotificationIntent();

    Bitmap onLoadArtwork(PlayerControl player, ArtworkCallback callback);
}
