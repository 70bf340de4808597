package app.home;

/**
 * Tap on the card at an adapter position (category grid).
 */
public interface ItemClickListener {
    void loadPage(int position);
}
