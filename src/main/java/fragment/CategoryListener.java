/*
 * Handles the categories grid's interactions for CategoryFragment, reading and writing that
 * fragment's fields directly. A tap reaches the fragment's helper through loadPage. onItemClick
 * then opens the station list for the category at that position, passing its id and name with the
 * categories label as the type. Each native ad is added to the adapter's pool, and the grid is
 * redrawn once the loader has finished. A submitted query is stored as the shared search text
 * before a search screen is pushed on top.
 */
package fragment;

import android.content.Intent;
import android.app.FragmentTransaction;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.nativead.NativeAd;

import app.browse.CategoriesFragment;
import app.home.ItemClickListener;
import app.interfaces.ItemActionListener;
import config.AppConfig;
import model.CategoryItem;

import lantevik.landalia.activity.RadioByActivity;

/**
 * Card taps, native ads and the search box of the categories grid (CategoryFragment).
 */
public final class CategoryListener implements ItemClickListener, ItemActionListener, NativeAd.OnNativeAdLoadedListener, SearchView.OnQueryTextListener {
    public final CategoryFragment fragment;

    public CategoryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.home.ItemClickListener
    public final void loadPage(int position) {
        fragment.network.handleItemClick(position, "");
    }

    /**
     * Opens the stations of the tapped category. Ad slots (null entries) open nothing.
     */
    @Override // app.interfaces.ItemActionListener
    public final void onItemClick(int position, String str) {
        // The position indexes categoryList directly, so the grid's rows must match that list,
        // null ad entries included.
        CategoryItem item = fragment.categoryList.get(position);
        if (item != null) {
            Intent intent = new Intent(fragment.requireActivity(), RadioByActivity.class);
            intent.putExtra("type", fragment.requireActivity().getString(R.string.categories));
            intent.putExtra("id", item.id);
            intent.putExtra("name", item.name);
            fragment.requireActivity().startActivity(intent);
        }
    }

    /**
     * Ads are collected in the adapter's pool; the grid is refreshed once the loader is done.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        fragment.adapter.nativeAds.add(nativeAd);
        fragment.adapter.adsEnabled = true;
        // While the loader is still loading, the redraw is put off, so a batch of ads redraws the
        // grid once rather than once per ad.
        if (!fragment.adLoader.isLoading()) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Returning false leaves typing to the search view's own handling; only a submit acts.
        return false;
    }

    /**
     * Opens the category search for the typed text over this screen.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        // The text is stored encoded because it is sent with list and search requests. For
        // example, "pop rock" is stored as "pop%20rock".
        AppConfig.searchText = query.replace(" ", "%20");
        CategoriesFragment searchFragment = new CategoriesFragment();
        FragmentManager fm = fragment.getParentFragmentManager();
        androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(fm);
        ft.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        // The fragment hidden is the one at the index equal to the back-stack depth, for example
        // index 0 when the back stack is empty.
        ft.hide((Fragment) fm.getFragments().get(fm.getBackStackEntryCount()));
        ft.doAddOp(R.id.fragment, searchFragment, fragment.getString(R.string.search_categories), 1);
        // The back-stack entry lets Back remove the search screen and show the hidden one again.
        ft.addToBackStack(fragment.getString(R.string.search_categories));
        ft.commitInternal(false);
        return true;
    }
}
