package lantevik.landalia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.home.RadioAdapter;
import app.tasks.LoadListTask;
import callbacks.ListLoadCallback;
import helpers.AppHelper;
import listeners.EndlessScrollListener;
import prefs.AppPrefs;

/**
 * Episodes of one podcast (extras id, name), paged through MultiCallback kind 17.
 */
public class PodcastsByActivity extends AppCompatActivity {

    public AppHelper helper;
    public AppPrefs prefs;
    public String id, name, pageType;
    public String errorMessage;
    public int pageNumber = 1;
    public boolean noData = false;
    public boolean loading = false;
    public Boolean firstPage = Boolean.FALSE;
    public ArrayList items = new ArrayList();
    public ArrayList nativeAds = new ArrayList();
    public RadioAdapter adapter;
    public RecyclerView recyclerView;
    public AdLoader adLoader;
    public View adLoaderContainer;
    public FrameLayout noDataView;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_radio_by;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppHelper(this);
        prefs = new AppPrefs(this);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        if (id == null) {
            id = "";
        }
        pageType = "podcast" + id;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().n(true);
            getSupportActionBar().o();
            getSupportActionBar().s(name);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        adLoaderContainer = findViewById(R.id.pb);
        noDataView = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.i(new EndlessScrollListener(this, layoutManager, 2));

        loadPage();
    }

    public void loadPage() {
        if (helper.isNetworkAvailable()) {
            loading = true;
            new LoadListTask((ListLoadCallback) new MultiCallback(this, 17), helper.getRequestBody("get_podcast_episodes", pageNumber, id, "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.err_internet_not_connected);
            loading = false;
            updateEmptyView();
        }
    }

    // Shows the list, or the no-data row with the error message and a retry.
    public void updateEmptyView() {
        adLoaderContainer.setVisibility(View.GONE);
        if (!items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.removeAllViews();
            View row = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            ((TextView) row.findViewById(R.id.tv_empty_msg)).setText(errorMessage);
            row.findViewById(R.id.ll_empty_try).setOnClickListener(v -> {
                noData = false;
                firstPage = Boolean.FALSE;
                loadPage();
            });
            noDataView.addView(row);
        }
    }
}
