/*
 * Posts the player notification under one fixed id on a low-importance channel, so each update
 * replaces the last one and cancel removes it. The constructor creates the channel;
 * createNotificationChannel needs API 26 or later. update takes the title, subtitle, tap intent
 * and artwork from the adapter, applied to the shared PlayerService.player, and keeps the built
 * notification in a field.
 */
package player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import items.RadioItem;
import lantevik.landalia.activity.PlayerService;
import media.DescriptionAdapter;

/**
 * The playing notification: title, subtitle, artwork and tap intent come from the description
 * adapter.
 */
public class PlayerNotification {

    public static final int NOTIFICATION_ID = 101;
    public static final String CHANNEL_ID = "player";

    public final PlayerService service;
    public final DescriptionAdapter adapter;
    public Notification notification;

    public PlayerNotification(PlayerService service, DescriptionAdapter adapter) {
        this.service = service;
        this.adapter = adapter;
        // Creating a channel whose id already exists does not add a second channel, so several
        // instances share one channel.
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
    }

    public void update(RadioItem item) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        PlayerControl player = PlayerService.player;
        CharSequence title = adapter.getItemTitle(player);
        CharSequence subtitle = adapter.getItemSubtitle(player);
        // The notification is ongoing, so it cannot be swiped away, only while a player exists and
        // is playing. A paused or absent player leaves it dismissible.
        Notification.Builder builder = new Notification.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(subtitle)
                .setContentIntent(adapter.buildNotificationIntent())
                .setOngoing(PlayerService.player != null && PlayerService.player.isPlaying());
        // When the adapter returns no bitmap, the notification goes out without a large icon.
        android.graphics.Bitmap artwork = adapter.onLoadArtwork(player, service.artworkCallback);
        if (artwork != null) {
            builder.setLargeIcon(artwork);
        }
        // The built notification stays in the field until cancel sets it back to null.
        notification = builder.build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
        notification = null;
    }
}
