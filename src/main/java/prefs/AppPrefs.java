package prefs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

import app.home.NativeAdViewHolder;
import app.listeners.UserApi;
import lantevik.landalia.activity.SplashActivity;
import tasks.LoginListener;

/**
 * The app's settings and signed-in user, kept in the SharedPreferences file "setting_app".
 * The same class also serves as a few small callbacks, picked by kind: 16 is the splash
 * screen's auto-login result, 17 an IronSource banner slot of the home list, and the
 * (Dialog, Object) form holds the sleep-timer dialog and its player holder (in store).
 */
public class AppPrefs implements LoginListener, BannerListener {

    public Context context;
    public SharedPreferences sharedPreferences;
    // The same SharedPreferences under the name some callers use.
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    // The editor; in the sleep-timer form, the player holder.
    public Object store;
    public UserApi encoder;
    // The same encoder under the name some callers use.
    public UserApi userApi;

    public int kind;
    public Object target;
    public Object first;
    public Object second;

    public AppPrefs(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        editor = sharedPreferences.edit();
        store = editor;
        encoder = new UserApi(context);
        userApi = encoder;
    }

    /**
     * Kind 16: the auto-login result of the splash screen, for the given encoded auth id and
     * login type ("Normal" or "Google").
     */
    public AppPrefs(int kind, SplashActivity activity, String encodedUserId, String loginType) {
        this(activity);
        this.kind = kind;
        this.target = activity;
        this.first = encodedUserId;
        this.second = loginType;
    }

    /**
     * Kind 17: listener of an IronSource banner that goes into the holder's ad slot.
     */
    public AppPrefs(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, IronSourceBannerLayout banner, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.first = holder;
        this.second = banner;
    }

    /**
     * The sleep-timer dialog with its player holder, which is kept in store.
     */
    public AppPrefs(Dialog dialog, Object playerHolder) {
        this.target = dialog;
        this.store = playerHolder;
    }

    public final void dismiss() {
        ((Dialog) target).dismiss();
    }

    public final boolean isLogged() {
        return sharedPreferences.getBoolean("is_logged", false);
    }

    public final void setLogged(boolean logged) {
        editor.putBoolean("is_logged", logged);
        editor.apply();
    }

    public final String getUserId() {
        return sharedPreferences.getString("user_id", "");
    }

    public final String getLoginType() {
        return sharedPreferences.getString("login_type", "Normal");
    }

    /**
     * Saves the signed-in user. Name, email and phone are stored encoded.
     */
    public final void setLoginDetails(String userId, String name, String email, String phone, String image, String authId, String loginType) {
        editor.putString("user_id", userId);
        editor.putString("name", encoder.encode(name));
        editor.putString("email", encoder.encode(email));
        editor.putString("mobile", encoder.encode(phone));
        editor.putString("profile", image);
        editor.putString("auth_id", authId);
        editor.putString("login_type", loginType);
        editor.putBoolean("is_logged", true);
        editor.apply();
    }

    public final void setRemember(Boolean remember) {
        editor.putBoolean("rem", remember);
        editor.apply();
    }

    public final void setAutoLogin(boolean autoLogin) {
        editor.putBoolean("autologin", autoLogin);
        editor.apply();
    }

    public final void setFirstOpen(boolean firstOpen) {
        editor.putBoolean("firstopen", firstOpen);
        editor.apply();
    }

    // The purchase key saved by the licence check; empty until one is saved.
    public final String getApiKey() {
        return sharedPreferences.getString("api_key", "");
    }

    public final String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The push token; empty while none has been received.
    public final String getFcmToken() {
        return sharedPreferences.getString("fcm_token", "");
    }

    public final int getPlayingScreen() {
        return sharedPreferences.getInt("playing_screen_id", 1);
    }

    public final boolean hasVolumeControl() {
        return sharedPreferences.getBoolean("volume_control", true);
    }

    /**
     * Saves the sleep timer: whether it is on, when it fires (ms since the epoch) and the request
     * code of its alarm.
     */
    public final void schedule(Boolean timerOn, long sleepTime, int sleepTimeId) {
        editor.putBoolean("isTimerOn", timerOn);
        editor.putLong("sleepTime", sleepTime);
        editor.putInt("sleepTimeID", sleepTimeId);
        editor.apply();
    }

    @Override
    public final void onStart() {
        // Kind 16: the splash keeps its progress bar up while the login runs.
        ((SplashActivity) target).progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Kind 16. A refused login turns auto-login off and continues signed out; in every case but
     * an unauthorized app the splash then opens the main screen.
     */
    @Override
    public final void onLoginResult(String success, String status, String message, String userId, String name,
                                    String email, String phone, String gender, String image) {
        SplashActivity activity = (SplashActivity) target;
        activity.progressBar.setVisibility(View.GONE);
        if (success.equals("1")) {
            if (status.equals("-1")) {
                activity.showErrorDialog(activity.getString(R.string.err_unauthorized_access), message);
                return;
            }
            if (status.equals("1")) {
                setLoginDetails(userId, name, email, phone, image, sharedPreferences.getString("auth_id", ""), (String) second);
            } else {
                setAutoLogin(false);
                setLogged(false);
            }
        } else {
            setLogged(false);
        }
        activity.openMainActivity();
    }

    // Kind 17: the loaded banner fills the ad slot.
    @Override
    public final void onBannerAdLoaded() {
        NativeAdViewHolder holder = (NativeAdViewHolder) first;
        holder.adContainer.removeAllViews();
        holder.adContainer.addView((IronSourceBannerLayout) second);
    }

    // Kind 17: a failed banner leaves the slot empty.
    @Override
    public final void onBannerAdLoadFailed(String error) {
    }
}
