package app.home;

/**
 * Tap on the podcast card at an adapter position.
 */
public interface PodcastItemClickListener {
    void loadPage(int position);
}
