package player;

/**
 * The player as the notification sees it.
 */
public interface PlayerControl {
}
