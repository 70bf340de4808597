package fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import adapter.CardAdapter;
import app.handler.MultiCallback;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import helpers.AppHelper;

/**
 * Featured stations (one page). Results go to MultiCallback kind 25.
 */
public class FeaturedFragment extends Fragment {

    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    public AppHelper network;
    public CardAdapter adapter;
    public AdLoader adLoader;
    public final ArrayList nativeAds = new ArrayList<>();
    public ArrayList items;
    public String errorMessage = "";
    public String pageKey = "featured_page";

    public final void loadFeatured() {
        if (network.isNetworkAvailable()) {
            new LoadListTask((ListLoadCallback) new MultiCallback(this, 25)
                    , network.getRequestBody("get_featured", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)
            ).execute();
        } else {
            errorMessage = p(R.string.err_internet_not_connected);
            updateEmptyView();
        }
    }

    public final void updateEmptyView() {
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) N().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View mView = inflater.inflate(R.layout.row_empty, null);
            TextView emptyText = mView.findViewById(R.id.tv_empty_msg);
            emptyText.setText(errorMessage);

            mView.findViewById(R.id.ll_empty_try).setOnClickListener(new androidx.lantevik.view.h_2(this, 23));
            emptyContainer.addView(mView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_normal, container, false);
        network = new AppHelper(N(), new FeaturedItemListener(this));

        items = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.pb);
        emptyContainer = rootView.findViewById(R.id.fl_empty);
        recyclerView = rootView.findViewById(R.id.rv);

        layoutManager = new LinearLayoutManager(N(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadFeatured();
        return rootView;
    }
}
