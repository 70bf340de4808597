// Stand-in for ExoPlayer PlayerNotificationManager.BitmapCallback: the handle for artwork that arrives later (none arrives here).
package notification;

public interface ArtworkCallback {
}
