package adapter;

import android.content.Context;

import java.util.ArrayList;

import app.home.ItemSelectionListener;
import app.home.RadioAdapter;

/**
 * Station cards of the latest, trending, featured and search lists (rows as RadioAdapter).
 */
public final class CardAdapter extends RadioAdapter {

    public CardAdapter(Context context, ArrayList items, ItemSelectionListener listener) {
        super(context, items, listener);
    }
}
