package androidx.lantevik.view;

import android.view.View;

import app.browse.CategoriesFragment;
import app.browse.CountriesFragment;
import app.browse.HomeFragment;

/**
 * "Try again" on the empty/error row of a list screen: kind picks the screen (target) and its
 * load method. 18 HomeFragment (search results), 19 CategoriesFragment, 20 CountriesFragment.
 */
public final class RetryClickListener implements View.OnClickListener {

    public int kind;
    public Object target;

    public RetryClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 18:
                ((HomeFragment) target).loadResults();
                break;
            case 19:
                ((CategoriesFragment) target).loadCategories();
                break;
            default:
                ((CountriesFragment) target).loadCountries();
                break;
        }
    }
}
