package app.listeners;

import android.media.MediaMetadata;

import items.RadioItem;
import lantevik.landalia.activity.PlayerService;

/**
 * Run when the playing item changes while a media session exists (kind 0): puts the item's title,
 * description and artwork into the session.
 */
public final class PlayerTask {
    public final int kind;
    public final PlayerService service;

    public PlayerTask(PlayerService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    public final void execute(String... args) {
        RadioItem item = PlayerService.current();
        if (service.session == null || item == null) {
            return;
        }
        MediaMetadata.Builder builder = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, item.name)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, item.description);
        if (service.artwork != null) {
            builder.putBitmap(MediaMetadata.METADATA_KEY_ART, service.artwork);
        }
        service.session.setMetadata(builder.build());
        service.session.setActive(true);
    }
}
