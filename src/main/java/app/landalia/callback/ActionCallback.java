/*
 * One class stands in for many callback interfaces: the int `kind` picks a behaviour and `target`
 * holds the object that behaviour acts on, such as an activity, a fragment, a cache, a `Random`, a
 * `LayoutConfig`, a header array, a `Uri` or a reflected `Type`. Each constructor fixes both
 * fields, and each method casts `target` to the type its branch expects. The paging screens use
 * `onStart` to show a spinner, then `onListLoaded` to append results, build or refresh the adapter
 * and request native ads. The player callbacks read and write the static `AppConfig.playList` and
 * `AppConfig.playPos`, and broadcast changes through the default `EventBus`.
 */
package app.landalia.callback;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.app.FragmentTransaction;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.nemosofts.envato.EnvatoProduct;

import com.elmondal.radiosa.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.listeners.DialogCloseListener;
import app.listeners.PlayerActivity;
import app.listeners.PlayerTask;
import app.listeners.RadioByListener;
import app.listeners.UserApi;

import lantevik.landalia.activity.CustomAdsActivity;
import lantevik.landalia.activity.ForgotPasswordActivity;
import lantevik.landalia.activity.PlayerService;
import lantevik.landalia.activity.ProfileActivity;
import lantevik.landalia.activity.ProfileEditActivity;
import lantevik.landalia.activity.RadioByActivity;
import lantevik.landalia.activity.SplashActivity;

import app.home.HomeAdapter;
import app.home.ProgressHolder;
import app.home.RadioAdapter;

import org.greenrobot.eventbus.EventBus;
import callbacks.DisplayCallbacks;
import callbacks.ResultCallback;
import config.AppConfig;
import display.InAppDisplay;
import fragment.CategoryFragment;
import fragment.CategoryListener;
import fragment.DashboardFragment;
import fragment.MainFragment;
import fragment.RecentFragment;
import fragment.RecentListener;
import function.Transform;
import helpers.Helpers;
import http.HeadersBuilder;
import images.BitmapLruCache;
import images.ImageCallback;
import interfaces.ActionListener;
import interfaces.CommentListener;
import interfaces.RadioListener;
import interfaces.RatingListener;
import items.CategoryItem;
import items.ListEvent;
import items.RadioItem;
import layout.ConfigCallback;
import layout.LayoutConfig;
import com.google.firebase.inappmessaging.internal.Logging;
import media.DescriptionAdapter;
import network.PortProvider;
import notification.ArtworkCallback;
import player.PlayerControl;
import player.PlayerImpl;
import prefs.AppPrefs;
import browse.SearchFragment;
import com.google.gson.internal.ObjectConstructor;
import text.EnumStrings;
import transport.Endpoint;
import util.EnumCompat;
import utils.TimerListener;
import utils.VerifyDialogListener;

public final class ActionCallback implements ResultCallback, Continuation, ConfigCallback, DescriptionAdapter, PortProvider, ObjectConstructor, ImageCallback, ActionListener, TimerListener, Transform, RadioListener, RatingListener, CommentListener, SearchView.OnQueryTextListener {

    // Selects which of the shared behaviours below this instance performs
    public int kind;
    /**
     * The object this instance acts on. Its runtime type must match the cast in whichever branch
     * `kind` selects, for example a `RadioByActivity` for kind 23 in both `onStart` and
     * `onListLoaded`. Otherwise the cast throws `ClassCastException`.
     */
    public Object target;

    /**
     * General constructor that stores both values as given. Nothing checks that `target` suits
     * `kind`, so the caller must pair them correctly.
     */
    public ActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Like every `set*` method below, this writes one field of the `LayoutConfig` held in
     * `target`. It therefore suits only instances built by the `(int, int)` constructor with a
     * kind other than 9 or 12.
     */
    public final void setLimit(Integer limit) {
        ((LayoutConfig) this.target).limit = limit;
    }

    public final void setHeight(Integer height) {
        ((LayoutConfig) this.target).height = height;
    }

    public final void setWidth(Integer width) {
        ((LayoutConfig) this.target).width = width;
    }

    /**
     * Kind 11 reports the `ByteString` length and kind 13 the `LruCache`'s current size as its
     * `sizeOf` measures it. Every other kind reads `target` as a flat `String` array of name/value
     * pairs. Integer division drops a trailing unpaired entry, so 6 entries give 3 and 5 entries
     * give 2.
     */
    public final int size() {
        switch (this.kind) {
            case 11:
                return ((com.google.protobuf.ByteString) this.target).size();
            case 13:
                return ((LruCache) this.target).size();
            default:
                // Names and values are stored alternately
                return ((String[]) this.target).length / 2;
        }
    }

    /**
     * Handles one page of list results for kind 23 (`RadioByActivity`), kind 26
     * (`CategoryFragment`) and, by default, `RecentFragment`. A status other than "1" counts as a
     * failed request. A code of "-1" shows an unauthorised-access dialog. An empty list sets
     * `isOver` so paging stops, and a non-empty list is appended before `page` is incremented.
     */
    @Override
    public final void onListLoaded(String status, String code, String msg, ArrayList arrayList) {
        switch (this.kind) {
            case 23:
                if (status.equals("1")) {
                    if (!code.equals("-1")) {
                        if (arrayList.isEmpty()) {
                            ((RadioByActivity) this.target).isOver = Boolean.TRUE;
                            ((RadioByActivity) this.target).errorMessage = ((RadioByActivity) this.target).getString(R.string.err_no_data_found);
                            ((RadioByActivity) this.target).setEmpty();
                        } else {
                            ((RadioByActivity) this.target).radioList.addAll(arrayList);

                            // When this load came from scrolling and this page's key matches the
                            // page currently playing, the shared `playList` is rebuilt from the
                            // whole grown list and a `ListEvent` is posted. Any exception from
                            // posting is printed and ignored.
                            if (Boolean.TRUE.equals(((RadioByActivity) this.target).isScroll)
                                    && AppConfig.playingPage.equals(((RadioByActivity) this.target).pageKey)) {
                                AppConfig.playList.clear();
                                AppConfig.playList.addAll(((RadioByActivity) this.target).radioList);
                                try {
                                    EventBus.getDefault().post(new ListEvent("", "", null));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ((RadioByActivity) this.target).page++;

                            // The first load (`isScroll` false) creates the adapter, attaches it
                            // and plays the layout animation. Later scroll loads take the else
                            // branch and only call `notifyDataSetChanged` on that adapter.
                            if (Boolean.FALSE.equals(((RadioByActivity) this.target).isScroll)) {
                                ((RadioByActivity) this.target).adapter = new RadioAdapter(((RadioByActivity) this.target), ((RadioByActivity) this.target).radioList, new RadioByListener(((RadioByActivity) this.target)));
                                ((RadioByActivity) this.target).recyclerView.setAdapter(((RadioByActivity) this.target).adapter);
                                ((RadioByActivity) this.target).recyclerView.scheduleLayoutAnimation();
                                ((RadioByActivity) this.target).setEmpty();

                                // Native ads are requested only when they are enabled, the network
                                // is neither "startapp" nor "iron", and at least 10 stations are
                                // loaded. For example, a first page of 9 requests none. The loader
                                // asks for 5 ads and delivers them to a `RadioByListener`.
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd &&
                                        !AppConfig.adNetwork.equals("startapp") &&
                                        !AppConfig.adNetwork.equals("iron") &&
                                        ((RadioByActivity) this.target).radioList.size() >= 10)) {
                                    AdLoader.Builder wn = new AdLoader.Builder(((RadioByActivity) this.target), AppConfig.nativeAdId);
                                    Bundle wv = new Bundle();
                                    // Without personalised consent the extras carry npa=1, the
                                    // AdMob flag for non-personalised ads.
                                    if (ConsentInformation.getInstance(((RadioByActivity) this.target)).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                        wv.putString("npa", "1");
                                    }

                                    AdRequest adRequest;
                                    // For "admob" the npa bundle goes to the AdMob adapter. For
                                    // any other network the AdMob adapter gets an empty bundle and
                                    // the npa bundle goes to the Facebook mediation adapter.
                                    if (AppConfig.adNetwork.equals("admob")) {
                                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, wv).build();
                                    } else {
                                        adRequest = new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                .addNetworkExtrasBundle(FacebookMediationAdapter.class, wv)
                                                .build();
                                    }
                                    ((RadioByActivity) this.target).adLoader = wn.forNativeAd(new RadioByListener(((RadioByActivity) this.target))).build();
                                    ((RadioByActivity) this.target).adLoader.loadAds(adRequest, 5);
                                }
                            } else {
                                ((RadioByActivity) this.target).adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // The three-argument constructor builds and shows the dialog as a side
                        // effect, so the new object is not kept.
                        new ActionCallback(((RadioByActivity) this.target), ((RadioByActivity) this.target).getString(R.string.err_unauthorized_access), msg);
                    }
                } else {
                    ((RadioByActivity) this.target).errorMessage = ((RadioByActivity) this.target).getString(R.string.err_server_not_connected);
                    ((RadioByActivity) this.target).setEmpty();
                }
                ((RadioByActivity) this.target).isLoading = Boolean.FALSE;
                return;
            case 26:
                // The whole result, including the reset of `isLoading` and the hiding of the
                // progress bar, is skipped when `g()` returns null.
                if (((CategoryFragment) this.target).g() != null) {
                    if (status.equals("1")) {
                        if (!code.equals("-1")) {
                            if (arrayList.isEmpty()) {
                                ((CategoryFragment) this.target).isOver = true;
                                ((CategoryFragment) this.target).errorMessage = ((CategoryFragment) this.target).getString(R.string.err_no_cat_found);
                                ((CategoryFragment) this.target).setEmpty();
                            } else {

                                // Each category is appended in turn. When native ads are on, a
                                // null placeholder follows every `nativeAdPos` real items, counted
                                // since the last placeholder.
                                for (int i = 0; i < arrayList.size(); i++) {

                                    ((CategoryFragment) this.target).categoryList.add((model.CategoryItem) arrayList.get(i));

                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd)) { // On/Off custom ads

                                        // A null entry marks a native ad slot
                                        int x = ((CategoryFragment) this.target).categoryList.lastIndexOf(null);
                                        int locadedCount = ((CategoryFragment) this.target).categoryList.size();
                                        // Counts the items added after the last null. With
                                        // `nativeAdPos` 4 and no null yet, adding the 4th item
                                        // gives size 4, so 4 - (-1 + 1) = 4 and a null is appended
                                        // at index 4. The next item gives 6 - (4 + 1) = 1, so
                                        // nothing is added. `nativeAdPos` must be non-zero because
                                        // it is used as a modulus.
                                        locadedCount = locadedCount - (x + 1);
                                        if (locadedCount % ((CategoryFragment) this.target).nativeAdPos == 0) {
                                            ((CategoryFragment) this.target).categoryList.add(null);
                                        }
                                    }
                                }

                                ((CategoryFragment) this.target).page++;

                                // Same split as the station list: the first load builds a
                                // `HomeAdapter` over `categoryList`, and later loads only notify
                                // it.
                                if (Boolean.FALSE.equals(((CategoryFragment) this.target).isScroll)) {
                                    ((CategoryFragment) this.target).adapter = new HomeAdapter(((CategoryFragment) this.target).requireContext(), ((CategoryFragment) this.target).categoryList, new CategoryListener((CategoryFragment) this.target));
                                    ((CategoryFragment) this.target).recyclerView.setAdapter(((CategoryFragment) this.target).adapter);
                                    ((CategoryFragment) this.target).setEmpty();

                                    // This ad check also excludes "applovins". It counts the null
                                    // placeholders in `categoryList` toward the threshold of 10.
                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd &&
                                            !AppConfig.adNetwork.equals("applovins") &&
                                            !AppConfig.adNetwork.equals("startapp") &&
                                            !AppConfig.adNetwork.equals("iron")) &&
                                            ((CategoryFragment) this.target).categoryList.size() >= 10) {
                                        AdLoader.Builder wn = new AdLoader.Builder(((CategoryFragment) this.target).requireActivity(), AppConfig.nativeAdId);
                                        Bundle wv = new Bundle();
                                        if (ConsentInformation.getInstance(((CategoryFragment) this.target).g()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                            wv.putString("npa", "1");
                                        }

                                        AdRequest adRequest;
                                        if (AppConfig.adNetwork.equals("admob")) {
                                            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, wv).build();
                                        } else {
                                            adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, wv)
                                                    .build();
                                        }
                                        ((CategoryFragment) this.target).adLoader = wn.forNativeAd(new CategoryListener(((CategoryFragment) this.target))).build();
                                        ((CategoryFragment) this.target).adLoader.loadAds(adRequest, 5);
                                    }
                                } else {
                                    ((CategoryFragment) this.target).adapter.notifyDataSetChanged();
                                }
                            }
                        } else {

                            // Shows the unauthorised-access dialog on `g()` with the server's
                            // message. No list changes are made.
                            new ActionCallback(((CategoryFragment) this.target).g(), ((CategoryFragment) this.target).getString(R.string.err_unauthorized_access), msg);
                        }
                    } else {
                        ((CategoryFragment) this.target).isOver = true;
                        // Unlike the other two list kinds, a failed category request also sets
                        // `isOver`, which stops further paging. The shared `ProgressHolder` bar is
                        // hidden, and any exception from that is printed and ignored.
                        try {
                            ProgressHolder.progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((CategoryFragment) this.target).errorMessage = ((CategoryFragment) this.target).getString(R.string.err_server);
                        ((CategoryFragment) this.target).setEmpty();
                    }
                    ((CategoryFragment) this.target).progressBar.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).isLoading = false;
                }
                return;
            default:
                // `RecentFragment` handling follows the same steps as kind 23, with an extra page
                // cap and `g()` guarding the whole block.
                if (((RecentFragment) this.target).g() != null) {

                    if (status.equals("1")) {
                        if (!code.equals("-1")) {
                            if (arrayList.isEmpty()) {
                                ((RecentFragment) this.target).isOver = true;
                                ((RecentFragment) this.target).errorMessage = ((RecentFragment) this.target).getString(R.string.err_no_data_found);
                                ((RecentFragment) this.target).setEmpty();
                            } else {

                                // With `recentLimit` 3, a batch that arrives while `page` is
                                // already 3 is thrown away and `isOver` is set. Because `page`
                                // only rises when a batch is added, paging stays capped at that
                                // value.
                                if (((RecentFragment) this.target).page == AppConfig.recentLimit) { // set Limit
                                    ((RecentFragment) this.target).isOver = true;
                                } else {

                                    ((RecentFragment) this.target).radioList.addAll(arrayList);

                                    // Add for recent menu
                                    if (Boolean.TRUE.equals(((RecentFragment) this.target).isScroll) && AppConfig.playingPage.equals("recent_page")) {
                                        // Applies only while the playing page key is
                                        // "recent_page". The queue is replaced by the full recent
                                        // list, so playback positions index into the same items
                                        // the screen shows.
                                        AppConfig.playList.clear();
                                        AppConfig.playList.addAll(((RecentFragment) this.target).radioList);
                                        try {
                                            EventBus.getDefault().post(new ListEvent("", "", null));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    ((RecentFragment) this.target).page++;

                                    // The first load builds a `RadioAdapter` from `g()` and
                                    // `radioList`. Later loads only notify it.
                                    if (Boolean.FALSE.equals(((RecentFragment) this.target).isScroll)) {
                                        ((RecentFragment) this.target).adapter = new RadioAdapter(((RecentFragment) this.target).g(), ((RecentFragment) this.target).radioList, new RecentListener(((RecentFragment) this.target)));
                                        ((RecentFragment) this.target).recyclerView.setAdapter(((RecentFragment) this.target).adapter);
                                        ((RecentFragment) this.target).recyclerView.scheduleLayoutAnimation();
                                        ((RecentFragment) this.target).setEmpty();

                                        // Same ad rule as the station list: enabled, not
                                        // "startapp" or "iron", and at least 10 loaded items.
                                        if (Boolean.TRUE.equals(AppConfig.isNativeAd &&
                                                !AppConfig.adNetwork.equals("startapp") &&
                                                !AppConfig.adNetwork.equals("iron") &&
                                                ((RecentFragment) this.target).radioList.size() >= 10)) {
                                            AdLoader.Builder wn = new AdLoader.Builder(((RecentFragment) this.target).requireActivity(), AppConfig.nativeAdId);
                                            Bundle wv = new Bundle();
                                            if (ConsentInformation.getInstance(((RecentFragment) this.target).g()).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                                                wv.putString("npa", "1");
                                            }

                                            AdRequest adRequest;
                                            if (AppConfig.adNetwork.equals("admob")) {
                                                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, wv).build();
                                            } else {
                                                adRequest = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, wv)
                                                        .build();
                                            }
                                            ((RecentFragment) this.target).adLoader = wn.forNativeAd(new RecentListener(((RecentFragment) this.target))).build();
                                            ((RecentFragment) this.target).adLoader.loadAds(adRequest, 5);
                                        }

                                    } else {
                                        ((RecentFragment) this.target).adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // A code of "-1" shows the dialog and leaves `radioList` and `page`
                            // unchanged.
                            new ActionCallback(((RecentFragment) this.target).g(), ((RecentFragment) this.target).getString(R.string.err_unauthorized_access), msg);
                        }
                    } else {
                        ((RecentFragment) this.target).errorMessage = ((RecentFragment) this.target).getString(R.string.err_server_not_connected);
                        ((RecentFragment) this.target).setEmpty();
                    }
                    ((RecentFragment) this.target).isLoading = false;
                }
                return;
        }
    }

    /**
     * Sorts the given list in place with `target` as the `Comparator` and returns that same list.
     * The input must be a mutable `List`, and a null comparator falls back to natural ordering.
     */
    @Override
    public final Object apply(Object o) {
        List less = (List) o;
        Collections.sort(less, (Comparator) this.target);
        return less;
    }

    /**
     * Completes a request that `onStart` began. Kinds 18, 21 and 22 first dismiss the progress
     * dialog that `onStart` showed. The default branch is the splash check that kind 24 starts.
     */
    @Override
    public final void onActionResult(final String status, String code, String msg) {

        switch (this.kind) {
            case 18:
                ((ForgotPasswordActivity) this.target).progressDialog.dismiss();
                if (status.equals("1")) {
                    // On success the message is shown in a non-cancellable dialog with two close
                    // controls and also as a toast. The two `DialogCloseListener`s differ only in
                    // their last argument.
                    final Dialog dialog_reg = new Dialog(((ForgotPasswordActivity) this.target));
                    dialog_reg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_reg.setContentView(R.layout.dialog_verify);
                    dialog_reg.setCancelable(false);
                    dialog_reg.setCanceledOnTouchOutside(false);

                    TextView text_dialog_title_reg = dialog_reg.findViewById(R.id.tv_dialog_title);
                    TextView text_dialog_msg_reg = dialog_reg.findViewById(R.id.tv_dialog_message);
                    text_dialog_title_reg.setText(((ForgotPasswordActivity) this.target).getString(R.string.app_name));
                    text_dialog_msg_reg.setText(msg);

                    dialog_reg.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogCloseListener(((ForgotPasswordActivity) this.target), dialog_reg, 0));
                    dialog_reg.findViewById(R.id.tv_dialog_done).setOnClickListener(new DialogCloseListener(((ForgotPasswordActivity) this.target), dialog_reg, 1));

                    Window window = dialog_reg.getWindow();
                    // `requireNonNull` throws if the dialog has no window. The window size is set
                    // after `show()`, making the dialog full width and as tall as its content.
                    Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog_reg.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    dialog_reg.show();
                    dialog_reg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    Toast.makeText(((ForgotPasswordActivity) this.target), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(((ForgotPasswordActivity) this.target), ((ForgotPasswordActivity) this.target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            // A successful profile action ends in `helper.logout()`. Any other status only shows a
            // connection-error toast.
            case 21:
                ((ProfileActivity) this.target).progressDialog.dismiss();

                if (status.equals("1")) {
                    ((ProfileActivity) this.target).helper.logout();
                } else {
                    Toast.makeText(((ProfileActivity) this.target), ((ProfileActivity) this.target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            case 22:

                ((ProfileEditActivity) this.target).progressDialog.dismiss();

                if (status.equals("1")) {

                    // Code "1" means the edit was accepted. Name, email and mobile are each run
                    // through `prefs.encoder` before being stored, and each write is applied
                    // separately.
                    if (code.equals("1")) {
                        // Set Login Details
                        AppPrefs prefs = ((ProfileEditActivity) this.target).prefs;
                        String name = ((ProfileEditActivity) this.target).nameEdit.getText().toString();
                        ((SharedPreferences.Editor) prefs.editor).putString("name", ((UserApi) prefs.encoder).encode(name));
                        ((SharedPreferences.Editor) prefs.editor).apply();

                        prefs = ((ProfileEditActivity) this.target).prefs;
                        String email = ((ProfileEditActivity) this.target).emailEdit.getText().toString();
                        ((SharedPreferences.Editor) prefs.editor).putString("email", ((UserApi) prefs.encoder).encode(email));
                        ((SharedPreferences.Editor) prefs.editor).apply();

                        prefs = ((ProfileEditActivity) this.target).prefs;
                        String mobile = ((ProfileEditActivity) this.target).phoneEdit.getText().toString();
                        ((SharedPreferences.Editor) prefs.editor).putString("mobile", ((UserApi) prefs.encoder).encode(mobile));
                        ((SharedPreferences.Editor) prefs.editor).apply();

                        // A non-empty new password clears the remembered password and the "rem"
                        // flag, so stored credentials no longer hold the old one.
                        if (!((ProfileEditActivity) this.target).passwordEdit.getText().toString().equals("")) {
                            prefs = ((ProfileEditActivity) this.target).prefs;
                            ((SharedPreferences.Editor) prefs.editor).putBoolean("rem", false);
                            ((SharedPreferences.Editor) prefs.editor).putString("pass", "");
                            ((SharedPreferences.Editor) prefs.editor).apply();
                        }

                        // Sets the shared static flag before the activity finishes.
                        AppConfig.isProfileUpdated = true;

                        ((ProfileEditActivity) this.target).finish();
                        Toast.makeText(((ProfileEditActivity) this.target), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code gives feedback only when the message contains this exact
                        // text. In that case the error is shown on the email field, and other
                        // rejections close nothing and show nothing.
                        if (msg.contains("Email address already used")) {
                            ((ProfileEditActivity) this.target).emailEdit.setError(msg);
                            ((ProfileEditActivity) this.target).emailEdit.requestFocus();
                        }
                    }

                } else {
                    Toast.makeText(((ProfileEditActivity) this.target), ((ProfileEditActivity) this.target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                ((SplashActivity) this.target).progressBar.setVisibility(View.GONE);
                if (status.equals("1")) {

                    // Codes "-1" and "-2" show the server's message under the unauthorised title.
                    // Any other code with status "1" goes on to run `EnvatoProduct` with an empty
                    // argument array.
                    if (code.equals("-1") || code.equals("-2")) {
                        ((SplashActivity) this.target).showErrorDialog(((SplashActivity) this.target).getString(R.string.err_unauthorized_access), msg);
                    } else {
                        new EnvatoProduct(((SplashActivity) this.target), ((SplashActivity) this.target)).execute(new String[0]);
                    }

                } else {
                    ((SplashActivity) this.target).showErrorDialog(((SplashActivity) this.target).getString(R.string.err_server), ((SplashActivity) this.target).getString(R.string.err_server_not_connected));
                }
                return;
        }
    }

    /**
     * Applies a submitted rating to the station at the pager's current position in the shared
     * `playList`. The toast with the server's message shows for any code once the status is "1".
     */
    @Override
    public final void onRatingResult(String status, String code, String msg, int rating, String rate, String comment) {

        if (status.equals("1")) {
            if (code.equals("1")) {
                // With `totalRate` "12" the count becomes "13". `avgRating` is written before the
                // parse, so a non-numeric `totalRate` leaves it updated while the later fields and
                // the rating bar keep their old values, and the exception is printed. An
                // out-of-range pager position is caught the same way.
                try {
                    ((RadioItem) AppConfig.playList.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).avgRating = String.valueOf(rating);
                    ((RadioItem) AppConfig.playList.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).totalRate = String.valueOf(Integer.parseInt(((RadioItem) AppConfig.playList.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).totalRate) + 1);
                    ((RadioItem) AppConfig.playList.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).userRate = String.valueOf(rate);
                    ((RadioItem) AppConfig.playList.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).userComment = String.valueOf(comment);
                    ((PlayerActivity) this.target).ratingView.setRating(rating);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(((PlayerActivity) this.target), msg, Toast.LENGTH_SHORT).show();

        } else {
            Helpers.showToast(((PlayerActivity) this.target), R.string.err_server_not_connected, ((PlayerActivity) this.target), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The notification tap opens `SplashActivity` as a MAIN/LAUNCHER entry with "isnoti" set to
     * true.
     */
    @Override
    public final PendingIntent buildNotificationIntent() {

        Intent intent = new Intent(((PlayerService) this.target), SplashActivity.class);

        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.putExtra("isnoti", true);

        // Request code 0 and `FLAG_IMMUTABLE` are fixed, so every call describes an equivalent
        // `PendingIntent` for the same activity.
        return PendingIntent.getActivity(((PlayerService) this.target), 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Does nothing until both the host's message and its callbacks are present. Then it logs the
     * campaign id and reports an impression through `DisplayCallbacks`.
     */
    @Override
    public final void onImpressionTimerFinish() {
        if (((InAppDisplay) this.target).host.message == null || ((InAppDisplay) this.target).host.callbacks == null) {
            return;
        }

        Logging.logd("Impression timer onFinish for: " + (String) ((InAppDisplay) this.target).host.message.campaign.campaignId);
        ((DisplayCallbacks) ((InAppDisplay) this.target).host.callbacks).impressionDetected();
    }

    // Query text change: always handled
    @Override
    public final boolean onQueryTextChange(String query) {
        // Typing triggers no filtering; only submit acts.
        return true;
    }

    // Query submit: opens the search results fragment
    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Kind 27 works from a `MainFragment` and every other kind from a `DashboardFragment`.
        // Both branches run the same transaction on the parent fragment manager.
        switch (this.kind) {
            case 27: {
                // Spaces are encoded for the request, so "rock fm" is stored as "rock%20fm". Other
                // characters are left as typed.
                AppConfig.searchText = query.replace(" ", "%20");
                final SearchFragment searchFragment = new SearchFragment();
                FragmentManager fn = ((MainFragment) this.target).getParentFragmentManager();
                androidx.fragment.app.BackStackRecord aD = new androidx.fragment.app.BackStackRecord(fn);
                // Fragment open transition
                aD.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // Picks the fragment whose index equals the back stack entry count, for example
                // index 0 when nothing is on the back stack. That fragment is hidden rather than
                // removed, so it keeps its state under the search screen.
                Fragment fragment = (Fragment) ((MainFragment) this.target).getParentFragmentManager().getFragments().get(((MainFragment) this.target).getParentFragmentManager().getBackStackEntryCount());
                aD.hide(fragment);
                // `SearchFragment` goes into the `R.id.fragment` container and is tagged with the
                // search string. Putting it on the back stack under the same name lets Back remove
                // it and show the hidden fragment again.
                aD.doAddOp(R.id.fragment, searchFragment, ((MainFragment) this.target).getString(R.string.search), 1);
                aD.addToBackStack(((MainFragment) this.target).getString(R.string.search));
                aD.commitInternal(false);
                // Returning false lets the `SearchView` also perform its default submit action.
                return false;
            }
            default: {
                AppConfig.searchText = query.replace(" ", "%20");
                final SearchFragment searchFragment2 = new SearchFragment();
                FragmentManager fn2 = ((DashboardFragment) this.target).getParentFragmentManager();
                androidx.fragment.app.BackStackRecord aD2 = new androidx.fragment.app.BackStackRecord(fn2);
                aD2.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                Fragment fragment2 = (Fragment) ((DashboardFragment) this.target).getParentFragmentManager().getFragments().get(((DashboardFragment) this.target).getParentFragmentManager().getBackStackEntryCount());
                aD2.hide(fragment2);
                aD2.doAddOp(R.id.fragment, searchFragment2, ((DashboardFragment) this.target).getString(R.string.search), 1);
                aD2.addToBackStack(((DashboardFragment) this.target).getString(R.string.search));
                aD2.commitInternal(false);
                return false;
            }
        }
    }

    /**
     * Keeps `AppConfig.playPos` in step with the player. When the player's index differs, the new
     * item is posted on `EventBus` and a `PlayerTask` runs if there is a session. A `CategoryItem`
     * event follows, and the notification is refreshed when notifications are on. With a null
     * player, or an unchanged index, it only returns the current name.
     */
    @Override
    public final CharSequence getItemTitle(PlayerControl player) {
        if (player != null) {

            int playerWindowIndex = ((PlayerImpl) player).getCurrentIndex();
            if (playerWindowIndex != AppConfig.playPos) {

                PlayerService playerService = ((PlayerService) this.target);
                try {
                    // `playPos` is assigned before anything that can throw, so it moves even if
                    // posting or the task fails. For example, if the player reports 3 while
                    // `playPos` is 2, item 3 is posted and its name is returned.
                    AppConfig.playPos = playerWindowIndex;

                    EventBus bus = EventBus.getDefault();
                    ArrayList list = AppConfig.playList;
                    bus.post(list.get(AppConfig.playPos));
                    if (playerService.session != null) {
                        new PlayerTask(playerService, 0).execute(new String[0]);
                    }
                    EventBus.getDefault().post(new CategoryItem("", "", null));

                    // Notifications
                    try {
                        if (Boolean.TRUE.equals(AppConfig.isNotificationOn)) {
                            playerService.notificationHelper.update((RadioItem) list.get(AppConfig.playPos));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reads the name at whatever `playPos` now holds. An empty or shorter `playList` throws
        // here, because this line is outside the try blocks.
        return ((RadioItem) AppConfig.playList.get(AppConfig.playPos)).name;
    }

    /**
     * Writes the title into `userRate` and the comment into `userComment` of the station at the
     * pager position. `String.valueOf` turns a null title into "null".
     */
    @Override
    public final void updateItemMeta(String title, String comment) {
        ArrayList list = AppConfig.playList;
        ((RadioItem) list.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).userRate = String.valueOf(title);
        ((RadioItem) list.get(((PlayerActivity) this.target).viewPager.getCurrentItem())).userComment = comment;
    }

    @Override
    public final int getDefaultPort() {
        int scheme = ((Endpoint) this.target).scheme;
        // Ordinal 0 maps to 443 and ordinal 1 to 80. Any other ordinal throws `AssertionError`
        // with the scheme's name.
        switch (EnumCompat.ordinal(scheme)) {
            default:
                throw new AssertionError(EnumStrings.name(scheme).concat(" not handled"));
            case 0:
                return 443;
            case 1:
                return 80;
        }
    }

    /**
     * Unlike `getItemTitle`, this never re-syncs `playPos`. It shows the description at the
     * position last set there or elsewhere.
     */
    @Override
    public final CharSequence getItemSubtitle(PlayerControl player) {
        return ((RadioItem) AppConfig.playList.get(AppConfig.playPos)).description;
    }

    /**
     * The reset hook intentionally has no effect.
     */
    @Override
    public final void onReset() {}

    /**
     * Hides the ad screen's progress bar, as `onSuccess` does.
     */
    @Override
    public final void hideAdView() {
        ((CustomAdsActivity) this.target).progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onIdle() {}

    /**
     * Gson constructor for `EnumMap`. `target` must be a parameterised type whose first argument
     * is a `Class`. For example, `EnumMap<Color, String>` yields `new EnumMap(Color.class)`. A raw
     * `EnumMap`, or a wildcard or type-variable key, throws `JsonIOException`.
     */
    @Override
    public final Object construct() {
        Type type = ((Type) this.target);
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        } else {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (!(type instanceof Class)) {
                throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
            } else {
                return new EnumMap((Class) type);
            }
        }
    }

    /**
     * Marks the start of a request. Kinds 18, 21 and 22 show the dialog that `onActionResult`
     * later dismisses, and kind 24 shows the splash bar that its result hides.
     */
    @Override
    public final void onStart() {
        switch (this.kind) {
            case 18:
                ((ForgotPasswordActivity) this.target).progressDialog.show();
                return;
            case 21:
                ((ProfileActivity) this.target).progressDialog.show();
                return;
            case 22:
                ((ProfileEditActivity) this.target).progressDialog.show();
                return;
            // The list kinds swap to the spinner only when nothing is loaded yet, so a scroll load
            // keeps the existing list on screen.
            case 23:
                if (((RadioByActivity) this.target).radioList.isEmpty()) {
                    ((RadioByActivity) this.target).emptyFrame.setVisibility(View.GONE);
                    ((RadioByActivity) this.target).recyclerView.setVisibility(View.GONE);
                    ((RadioByActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                }
                return;
            case 24:
                ((SplashActivity) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            case 26:
                if (((CategoryFragment) this.target).categoryList.isEmpty()) {
                    ((CategoryFragment) this.target).emptyFrame.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).recyclerView.setVisibility(View.GONE);
                    ((CategoryFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                }
                return;
            default:
                if (((RecentFragment) this.target).radioList.isEmpty()) {
                    ((RecentFragment) this.target).emptyFrame.setVisibility(View.GONE);
                    ((RecentFragment) this.target).recyclerView.setVisibility(View.GONE);
                    ((RecentFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public final void onSuccess() {
        ((CustomAdsActivity) this.target).progressBar.setVisibility(View.GONE);
    }

    // Gaussian sample scaled to the open interval (-1, 1), redrawn when outside it
    public final double nextBoundedGaussian() {
        // Dividing by 3 maps three standard deviations to ±1, so about 99.7% of draws are kept.
        // Each rejected draw recurses for another.
        double v = ((Random) this.target).nextGaussian() / 3;
        return v > -1 && v < 1 ? v : this.nextBoundedGaussian();
    }

    /**
     * Unclamped, the result is uniform over `origin..bound` inclusive: origin 5 and bound 8 use
     * `nextInt(4)`, giving 5 to 8. Clamped, `|g| * 4` truncates to 0 to 3, so results also span 5
     * to 8 but cluster near 5. If `bound` is less than `origin`, `nextInt` throws
     * `IllegalArgumentException`.
     */
    public final int nextRandomInt(int origin, int bound, boolean clamped) {
        return origin + (clamped ? ((int) (Math.abs(this.nextBoundedGaussian()) * (double) (bound - origin + 1))) : ((Random) this.target).nextInt(bound - origin + 1));
    }

    public final void setEnabled(Boolean enabled) {
        ((LayoutConfig) this.target).enabled = enabled;
    }

    /**
     * Returns the bitmap the service holds right now, which may be null. It also stores the
     * callback on the service, replacing any earlier one.
     */
    @Override
    public final Bitmap onLoadArtwork(PlayerControl player, ArtworkCallback listener) {
        PlayerService x = (PlayerService) this.target;

        x.artworkCallback = listener;
        return x.artwork;
    }

    public final void setShuffled(Boolean shuffle) {
        ((LayoutConfig) this.target).shuffled = shuffle;
    }

    /**
     * Continuation for a token task. It builds from a copy of the target `URI`'s builder, so the
     * stored `Uri` itself never changes.
     */
    @Override
    public final Object then(Task task2) {
        Uri.Builder v1 = ((Uri) this.target).buildUpon();
        if (task2.isSuccessful()) {
            Helpers.checkResult(task2.getResult());
            // A successful task's result is the token, handed on in the URI's fragment.
            return v1.fragment("fac=" + task2.getResult()).build();
        } else {
            // On failure the exception message is logged and the `URI` is rebuilt without the
            // token fragment. `getException()` is assumed non-null for an unsuccessful task.
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task2.getException().getMessage());
        }

        return v1.build();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 15: {
                StringBuilder builder = new StringBuilder();
                int count = size();
                for (int i = 0; i < count; i++) {
                    int index = i * 2;
                    String[] namesAndValues = (String[]) this.target;
                    // The index checks yield null, printed as "null", instead of throwing. Because
                    // `size()` counts only whole pairs, an unpaired last name is never printed.
                    String name = index >= 0 && index < namesAndValues.length ? namesAndValues[index] : null;
                    builder.append(name);
                    builder.append(": ");
                    index++;
                    String value = index >= 0 && index < namesAndValues.length ? namesAndValues[index] : null;
                    builder.append(value);
                    builder.append("\n");
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public final void setSkipAds(Boolean skip) {
        ((LayoutConfig) this.target).skipAds = skip;
    }

    public final void setPriority(Integer priority) {
        ((LayoutConfig) this.target).priority = priority;
    }

    public final void setOffset(Integer offset) {
        ((LayoutConfig) this.target).offset = offset;
    }

    public final void setScale(Float scale) {
        ((LayoutConfig) this.target).scale = scale;
    }

    public final void setRatio(Float ratio) {
        ((LayoutConfig) this.target).ratio = ratio;
    }

    public final void setMargin(Integer margin) {
        ((LayoutConfig) this.target).margin = margin;
    }

    /**
     * Kind 25 builds and shows the dialog immediately and keeps it in `target`. Both
     * `VerifyDialogListener`s receive this instance, from which the dialog can be reached. Back
     * presses do not cancel the dialog.
     */
    public ActionCallback(FragmentActivity activity, String title, String message) {
        this.kind = 25;
        Dialog dialog = new Dialog(activity);
        this.target = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog) this.target).setContentView(R.layout.dialog_verify);
        ((Dialog) this.target).setCancelable(false);
        // `R.layout.dialog_verify` must provide these title and message views, because `setText`
        // is called on them without a null check.
        TextView titleView = ((Dialog) this.target).findViewById(R.id.tv_dialog_title);
        TextView messageView = ((Dialog) this.target).findViewById(R.id.tv_dialog_message);
        titleView.setText(title);
        messageView.setText(message);
        ((Dialog) this.target).findViewById(R.id.iv_dialog_close).setOnClickListener(new VerifyDialogListener(this, 0));
        ((Dialog) this.target).findViewById(R.id.tv_dialog_done).setOnClickListener(new VerifyDialogListener(this, 1));
        Window window = ((Dialog) this.target).getWindow();
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        ((Dialog) this.target).getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        ((Dialog) this.target).show();
        ((Dialog) this.target).getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates a kind 13 bitmap cache sized from the device's memory class.
     */
    public ActionCallback(Context context) {
        this(memoryCacheSize(context));
    }

    // A seventh of the app's memory class, using the large heap when the app requests it
    private static int memoryCacheSize(Context context) {
        ActivityManager systemService = (ActivityManager) context.getSystemService("activity");
        boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
        // The memory class in megabytes is converted to bytes and divided by 7. A class of 256
        // gives 268435456 / 7 = 38347922 bytes.
        return (int) ((largeHeap ? systemService.getLargeMemoryClass() : systemService.getMemoryClass()) * 1048576L / 7L);
    }

    /**
     * Kind 13 wraps a `BitmapLruCache` of the given maximum, which `size()` then measures.
     */
    public ActionCallback(int maxSize) {
        this.kind = 13;
        this.target = new BitmapLruCache(maxSize);
    }

    /**
     * The int argument is ignored; this only delegates to the single-argument form.
     */
    public ActionCallback(HeadersBuilder builder, int unused) {
        this(builder);
    }

    /**
     * Kind 15 copies the builder's name/value list into a new array, so later changes to the
     * builder do not reach this instance.
     */
    public ActionCallback(HeadersBuilder builder) {
        this.kind = 15;
        ArrayList namesAndValues = builder.namesAndValues;
        this.target = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    /**
     * Kind 9 keeps no target, kind 12 gets a `Random`, and every other kind gets a fresh
     * `LayoutConfig` for the setters. Two kind 12 instances created in the same millisecond share
     * a seed and produce identical sequences.
     */
    public ActionCallback(int kind, int unused) {
        this.kind = kind;
        if (kind != 9) {
            if (kind != 12) {
                this.target = new LayoutConfig();
                return;
            }
            this.target = new Random(System.currentTimeMillis());
            return;
        }
        this.target = null;
    }

    /**
     * Kind 14 holds the `Endpoint` whose scheme `getDefaultPort` maps to a port.
     */
    public ActionCallback(Endpoint endpoint) {
        this(endpoint, 14);
    }

    /**
     * Wraps the toggle group with kind 0.
     */
    public ActionCallback(MaterialButtonToggleGroup group) {
        this(group, 0);
    }

    /**
     * Kind 3 keeps no target and only configures the behaviour passed in. The clamps to the range
     * 0 to 1 leave 0.1 and 0.6 unchanged, so the alpha fade starts at 0.1 and ends at 0.6.
     */
    public ActionCallback(SwipeDismissBehavior behavior) {
        this.kind = 3;
        behavior.alphaStartSwipeDistance = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.alphaEndSwipeDistance = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        // The swipe direction is set directly on the behaviour's field.
        behavior.swipeDirection = 0;
    }
}
