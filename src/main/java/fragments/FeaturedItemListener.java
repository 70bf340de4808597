package fragments;

/**
 * Station taps and native ads of the featured list (those of LatestItemListener).
 */
public final class FeaturedItemListener extends LatestItemListener {

    public FeaturedItemListener(FeaturedFragment fragment) {
        super(fragment);
    }
}
