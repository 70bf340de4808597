/*
 * Shows the categories in a three-column grid that loads page by page. onCreateView builds the
 * listener, then the helper that is given it, then the grid with its span lookup and scroll pager,
 * and finally requests page 1. loadCategories sends a cat_list request for the current page.
 * Without a connection it clears isLoading and shows the error row instead. setEmpty shows either
 * the grid or the empty row, depending on whether categoryList has entries. The empty row's retry
 * calls loadCategories again for the same page.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.grid.GridSpanLookup;
import app.home.HomeAdapter;
import app.landalia.callback.ActionCallback;
import app.listeners.PaginationScrollListener;
import app.tasks.LoadListTask;
import config.AppConfig;
import fragments.ListScreen;
import helpers.AppHelper;
import model.CategoryItem;

/**
 * The categories screen: a paged 3-column grid (HomeAdapter) with native ad slots, loaded through
 * ActionCallback kind 26. Its search box opens the category search (app.browse.CategoriesFragment).
 */
public class CategoryFragment extends Fragment {

    public CategoryListener listener;
    public RecyclerView recyclerView;
    public FrameLayout emptyFrame;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public AppHelper network;
    public HomeAdapter adapter;
    public AdLoader adLoader;
    /**
     * CategoryListener reads this list by tap position and skips null entries, so rows and entries
     * must line up one to one.
     */
    public ArrayList<CategoryItem> categoryList;
    /**
     * FALSE: the next result builds the adapter; TRUE: it is a later page (set on scroll).
     */
    public Boolean isScroll = false;
    public boolean isLoading = false;
    public boolean isOver = false;
    public String errorMessage = "";
    public int page = 1;
    /**
     * Cards between two ad slots.
     */
    public int nativeAdPos = 1;

    public final void loadCategories() {
        if (network.isNetworkAvailable()) {
            new LoadListTask(new ActionCallback(this, 26)
                    , network.getRequestBody("cat_list", page, "", "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            // No request went out, so nothing else would clear the loading flag for this attempt.
            isLoading = false;
            errorMessage = getString(R.string.err_internet_not_connected);
            setEmpty();
        }
    }

    public final void setEmpty() {
        // The retry keeps page as it is, so a failed later page is asked for again rather than
        // page 1.
        ListScreen.showList(requireActivity(), recyclerView, emptyFrame, progressBar, categoryList.isEmpty(), errorMessage, v -> loadCategories());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        ListScreen.searchMenu(menu, menuInflater, listener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        listener = new CategoryListener(this);
        // The listener must exist before the helper, because the helper is constructed with it.
        network = new AppHelper(requireActivity(), listener);

        categoryList = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyFrame = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new GridLayoutManager(3);
        layoutManager.mSpanSizeLookup = new GridSpanLookup(5, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 10));

        // The configured ad spacing replaces the default only when native ads are on and the
        // position is positive. For example, isNativeAd true with nativeAdPosition 4 gives 4,
        // while nativeAdPosition 0 leaves nativeAdPos at 1.
        if (Boolean.TRUE.equals(AppConfig.isNativeAd) && AppConfig.nativeAdPosition > 0) {
            nativeAdPos = AppConfig.nativeAdPosition;
        }
        // Page 1 is requested only after network and categoryList are set, since loadCategories
        // and setEmpty read both.
        loadCategories();

        setHasOptionsMenu(true);
        return rootView;
    }
}
