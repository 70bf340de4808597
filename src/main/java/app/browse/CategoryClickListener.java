/*
 * Routes category taps for CategoriesFragment: loadPage hands a position to the fragment's
 * AppHelper, and onItemClick opens RadioByActivity with the localized categories label as type and
 * the id and name of the item at that position.
 */
package app.browse;

import android.content.Intent;

import com.elmondal.radiosa.R;

import app.home.ItemClickListener;
import app.interfaces.ItemActionListener;
import app.items.ItemCategory;

import lantevik.landalia.activity.RadioByActivity;

public final class CategoryClickListener implements ItemClickListener, ItemActionListener {
    public final CategoriesFragment fragment;
    public CategoryClickListener(CategoriesFragment categoriesFragment) {
        this.fragment = categoriesFragment;
    }

    @Override // app.home.ItemClickListener
    public final void loadPage(int position) {
        this.fragment.network.handleItemClick(position, "");
    }

    @Override // app.interfaces.ItemActionListener
    public final void onItemClick(int i, String str) {
        CategoriesFragment categoriesFragment = this.fragment;
        Intent intent = new Intent(categoriesFragment.g(), RadioByActivity.class);
        intent.putExtra("type", categoriesFragment.requireActivity().getString(R.string.categories));
        // Index i must be inside the fragment's items; id and name are read from the same element.
        intent.putExtra("id", ((model.CategoryItem) categoriesFragment.items.get(i)).id);
        intent.putExtra("name", ((model.CategoryItem) categoriesFragment.items.get(i)).name);
        categoriesFragment.requireActivity().startActivity(intent);
    }
}
