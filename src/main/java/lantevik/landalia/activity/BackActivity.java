package lantevik.landalia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;

import helpers.AppHelper;
import listeners.EndlessScrollListener;
import prefs.AppPrefs;

/**
 * A screen with the app helper, the preferences and a toolbar whose back arrow acts as the back key
 * (which closes the screen unless it overrides onBackPressed).
 */
public abstract class BackActivity extends AppCompatActivity {

    public AppHelper helper;
    public AppPrefs prefs;

    @Override
    public int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppHelper(this);
        prefs = new AppPrefs(this);
    }

    public void backToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    // A "loading" dialog that cannot be cancelled.
    public ProgressDialog loadingDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);
        return dialog;
    }

    // The list R.id.rv, paging on scroll through EndlessScrollListener kind.
    public RecyclerView pagedList(int kind) {
        RecyclerView list = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new EndlessScrollListener(this, layoutManager, kind));
        return list;
    }
}
