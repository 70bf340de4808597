package adapter;

import android.content.Context;

import java.util.ArrayList;

import app.browse.CountryClickListener;
import app.home.NativeAdAdapter;

/**
 * Countries grid: cards with native ad slots and a footer (see NativeAdAdapter).
 */
public final class CategoryAdapter extends NativeAdAdapter {

    public CategoryAdapter(Context context, ArrayList items, CountryClickListener listener) {
        super(context, items, listener);
    }
}
