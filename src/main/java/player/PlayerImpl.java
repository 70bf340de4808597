package player;

/**
 * The engine instance the player service holds.
 */
public class PlayerImpl extends PlayerEngine {
}
