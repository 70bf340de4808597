// Stand-in for ExoPlayer's Player interface, as the notification's description adapter is handed it.
package player;

public interface PlayerControl {
}
