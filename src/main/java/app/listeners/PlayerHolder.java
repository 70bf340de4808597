package app.listeners;

/**
 * Carries the player activity into the sleep-timer dialog.
 */
public final class PlayerHolder {
    public final PlayerActivity player;

    public PlayerHolder(PlayerActivity player) {
        this.player = player;
    }
}
