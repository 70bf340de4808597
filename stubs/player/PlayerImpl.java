// Stand-in for ExoPlayer's ExoPlayerImpl: the engine instance the player service builds.
package player;

public class PlayerImpl extends PlayerEngine {
}
