/*
 * Lists the stations for one type, id and name read from the intent, loading pages through
 * LoadListTask with ActionCallback kind 23. The request action depends on the type. The page
 * number, the loading, scroll and over flags and the station list are public state. The result
 * callback, EndlessScrollListener kind 1 and the retry in setEmpty all read and change that state.
 * A missing type falls back to the categories label, a missing id to empty, and the action bar
 * shows the name extra.
 */
package lantevik.landalia.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import app.handler.MultiCallback;
import app.home.RadioAdapter;
import app.landalia.callback.ActionCallback;
import app.tasks.LoadListTask;
import fragments.ListScreen;
import interfaces.RadioListener;

/**
 * Stations of one category, country, or the signed-in user's favourites (extras type, id, name),
 * paged through ActionCallback kind 23; the search box filters the loaded stations
 * (MultiCallback kind 19).
 */
public class RadioByActivity extends BackActivity {

    /**
     * pageKey is the type joined directly to the id, so type "Countries" with id "12" gives
     * "Countries12".
     */
    public String type, id, name, pageKey;
    public String errorMessage;
    /**
     * Paging starts at 1, and loadPage sends whatever value this holds at call time.
     */
    public int page = 1;
    /**
     * These flags are Boolean objects. EndlessScrollListener compares them with
     * Boolean.TRUE.equals, so a null would count as false.
     */
    public Boolean isOver = Boolean.FALSE;
    public Boolean isScroll = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public ArrayList radioList = new ArrayList();
    public ArrayList nativeAds = new ArrayList();
    public RadioAdapter adapter;
    public RecyclerView recyclerView;
    public AdLoader adLoader;
    public SearchView searchView;
    public FrameLayout emptyFrame;
    public ProgressBar progressBar;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_radio_by;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        if (type == null) {
            type = getString(R.string.categories);
        }
        if (id == null) {
            id = "";
        }
        pageKey = type + id;

        backToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(name);
        }

        emptyFrame = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);
        recyclerView = pagedList(1);

        loadPage();
    }

    // Loads the next page: the list action follows the screen's type.
    public void loadPage() {
        if (helper.isNetworkAvailable()) {
            String method;
            String itemId = id;
            // Favourites and countries each get their own action. Every other type, including the
            // categories fallback, uses get_cat_radio. The id goes into the same request slot in
            // all three cases.
            if (type.equals(getString(R.string.favourite))) {
                method = "get_favourite";
            } else if (type.equals(getString(R.string.countries))) {
                method = "get_country_radio";
            } else {
                method = "get_cat_radio";
            }
            new LoadListTask((RadioListener) new ActionCallback(this, 23), helper.getRequestBody(method, page, itemId, "", "", "", prefs.getUserId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            // Offline, loading is cleared so the scroll listener may try again later. setEmpty
            // then passes the error along with whether any stations are loaded.
            errorMessage = getString(R.string.err_internet_not_connected);
            isLoading = Boolean.FALSE;
            setEmpty();
        }
    }

    // Shows the list, or the empty row with the error message and a retry.
    public void setEmpty() {
        // Retry resets the over and scroll flags and marks loading before calling loadPage, so the
        // scroll listener cannot start a second request meanwhile. page is not reset, so the same
        // page number is requested again.
        ListScreen.showList(this, recyclerView, emptyFrame, progressBar, radioList.isEmpty(), errorMessage, v -> {
            isOver = Boolean.FALSE;
            isScroll = Boolean.FALSE;
            isLoading = Boolean.TRUE;
            loadPage();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        searchView = new SearchView(this);
        item.setActionView(searchView);
        // The menu item gets a new SearchView, and each query change goes to MultiCallback kind
        // 19.
        searchView.setOnQueryTextListener(new MultiCallback(this, 19));
        return super.onCreateOptionsMenu(menu);
    }
}
