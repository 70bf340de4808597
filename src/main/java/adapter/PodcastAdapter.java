package adapter;

import android.content.Context;

import java.util.ArrayList;

import app.browse.PodcastClickListener;
import app.home.NativeAdAdapter;

/**
 * Podcasts grid: cards with native ad slots and a footer (see NativeAdAdapter).
 */
public final class PodcastAdapter extends NativeAdAdapter {

    public PodcastAdapter(Context context, ArrayList items, PodcastClickListener listener) {
        super(context, items, listener::loadPage);
    }
}
