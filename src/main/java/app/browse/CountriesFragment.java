/*
 * Shows a searchable, paged three-column grid of countries with optional native ads. onCreateView
 * clears the shared AppConfig.searchText, wires an AppHelper to CountryClickListener, configures
 * the grid with GridSpanLookup and a scroll listener, computes adSlots when native ads are enabled
 * and then calls loadCountries. Responses go to a MultiCallback used as CountryListener.
 * CountryClickListener collects loaded ads into nativeAds and passes them to the NativeAdAdapter,
 * reading this fragment's public fields directly.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import config.AppConfig;
import app.grid.GridSpanLookup;
import app.handler.MultiCallback;
import app.home.NativeAdAdapter;
import app.interfaces.CountryListener;
import app.listeners.PaginationScrollListener;
import app.listeners.UserApi;
import app.tasks.LoadListTask;
import helpers.AppHelper;

import lantevik.landalia.activity.MainActivity;

public class CountriesFragment extends Fragment {

    public final UserApi queryListener = new UserApi(this, 9);
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public AppHelper network;
    /**
     * CountryClickListener dereferences it both on taps and when native ads finish loading.
     */
    public NativeAdAdapter adapter;
    /**
     * CountryClickListener checks isLoading on it to decide whether an arriving ad is only stored
     * or also sent to the adapter.
     */
    public AdLoader adLoader;
    public Boolean loading = false;
    /**
     * Created once in the constructor and only appended to by CountryClickListener, so ads
     * accumulate across loads.
     */
    public final ArrayList nativeAds;
    public String errorMessage = "";
    public int page = 1;
    /**
     * Stays 0 unless native ads are enabled in onCreateView.
     */
    public int adSlots = 0;
    public static final int initialPage = 0;
    public Boolean adapterReady = false;
    public Boolean queryChanged = false;

    public CountriesFragment() {
        nativeAds = new ArrayList<>();
    }

    /**
     * Same flow as the categories list but with cou_list, and the result goes to a MultiCallback
     * cast to CountryListener.
     */
    public final void loadCountries() {
        if (network.isNetworkAvailable()) {
            new LoadListTask((CountryListener) new MultiCallback(this, 28)
                    , network.getRequestBody("cou_list", page, "", "", AppConfig.searchText, "", "", "", "", "", "", "", "", "search", null)
            ).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    /**
     * Visibility depends only on items: once any country is loaded the grid stays shown even when
     * errorMessage holds a newer error.
     */
    public final void updateEmptyView() {
        if(!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            // Removed first so each call leaves a single empty-state row.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.RetryClickListener(this, 20));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        menu.findItem(R.id.menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setOnQueryTextListener(queryListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.countries));
        ((MainActivity) requireActivity()).selectNavItem(5);

        // CountryClickListener's onItemSelected calls back into this same AppHelper.
        network = new AppHelper(requireActivity(), new CountryClickListener(this));

        /// Initialize
        items = new ArrayList<>();
        // Clears any query left in the shared field so the first request carries an empty search
        // term rather than one set elsewhere.
        AppConfig.searchText = "";

        /// Find By Id
        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        g();
        layoutManager = new GridLayoutManager(3);
        // GridSpanLookup is given the same span count of 3.
        layoutManager.mSpanSizeLookup = new GridSpanLookup(3, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 9));

        // Boolean.TRUE.equals treats a null AppConfig.isNativeAd as disabled.
        if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
            // Round the ad position up to an even number
            int slots = AppConfig.nativeAdPosition % 2 != 0 ? AppConfig.nativeAdPosition + 1 : AppConfig.nativeAdPosition;
            // A nativeAdPosition of 5 becomes 6 and 4 stays 4.
            adSlots = slots;
        }
        // Runs after adSlots is computed and the grid is configured.
        loadCountries();

        setHasOptionsMenu(true);
        return rootView;
    }
}
