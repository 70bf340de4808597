package app.interfaces;

/**
 * Opens the item at a list position; called by AppHelper.handleItemClick.
 */
public interface ItemActionListener {
    void onItemClick(int position, String type);
}
