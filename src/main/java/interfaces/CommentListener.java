package interfaces;

/**
 * Told the user's saved rate and comment of the station shown.
 */
public interface CommentListener {
    void updateItemMeta(String title, String comment);
}
