package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.elmondal.radiosa.R;

import java.nio.charset.StandardCharsets;

import app.browse.CountriesFragment;
import app.browse.HomeFragment;
import app.landalia.callback.ActionCallback;
import config.AppConfig;
import lantevik.landalia.activity.MainActivity;
import lantevik.landalia.activity.SignInActivity;
import tasks.LoginListener;

/**
 * The string encoder of the stored user details, and a few callbacks picked by mode: 1 is the
 * login result of the sign-in screen, 8 the search box of the search results screen
 * (HomeFragment), 9 the search box of the countries list.
 */
public final class UserApi implements LoginListener, SearchView.OnQueryTextListener {

    public final int mode;
    public final Object owner;

    public UserApi(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public UserApi(Context context) {
        this(context, 0);
    }

    // Base64 of the UTF-8 bytes, on one line.
    public final String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public final String encodeId(String id) {
        return encode(id);
    }

    @Override
    public final void onStart() {
    }

    /**
     * Mode 1. On success the user is saved (remember-me also turns on auto-login) and the main
     * screen opens, or the sign-in screen just closes when the main screen opened it.
     */
    @Override
    public final void onLoginResult(String success, String status, String message, String userId, String name,
                                    String email, String phone, String gender, String image) {
        SignInActivity activity = (SignInActivity) owner;
        if (!success.equals("1")) {
            activity.showToast(activity.getString(R.string.err_server_not_connected));
            return;
        }
        if (status.equals("-1")) {
            new ActionCallback(activity, activity.getString(R.string.err_unauthorized_access), message);
            return;
        }
        if (!status.equals("1")) {
            activity.showToast(message);
            return;
        }
        activity.prefs.setLoginDetails(userId, name, email, phone, image, activity.authId, activity.loginType);
        activity.prefs.setRemember(activity.rememberCheck.isChecked());
        activity.prefs.setAutoLogin(activity.rememberCheck.isChecked());
        activity.showToast(message);
        if (!activity.from.equals("app")) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    // Text changes are not handled; only a submitted query searches.
    @Override
    public final boolean onQueryTextChange(String query) {
        return false;
    }

    /**
     * Starts a new search with the submitted text (spaces sent as %20).
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        switch (mode) {
            case 8: {
                HomeFragment fragment = (HomeFragment) owner;
                AppConfig.searchText = query.replace(" ", "%20");
                fragment.items.clear();
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.loadResults();
                return true;
            }
            default: {
                CountriesFragment fragment = (CountriesFragment) owner;
                if (fragment.network.isNetworkAvailable()) {
                    fragment.page = 1;
                    fragment.adapterReady = false;
                    fragment.queryChanged = false;
                    AppConfig.searchText = query.replace(" ", "%20");
                    fragment.items.clear();
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.loadCountries();
                } else {
                    Toast.makeText(fragment.g(), fragment.getResources().getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
    }
}
