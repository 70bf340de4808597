/*
 * Bundles many unrelated callback roles into one object: the integer kind picks a behaviour and
 * target holds the object that behaviour acts on, cast to whatever type it expects. Paged list
 * replies flow through onListLoaded, which appends items, keeps the shared AppConfig play list in
 * step, builds or refreshes an adapter and may request native ads; onStart prepares the same
 * screens before the request goes out. Other paths settle favourite toggles, sign-up replies,
 * search input, drawer navigation, task continuations and latch counting. A set of write methods
 * forwards protobuf field writes to a CodedOutputStream target, and the Context constructor clears
 * restored shared preferences when the no-backup marker file is missing. Each constructor must be
 * paired only with methods that cast target to the same type, since any mismatch throws
 * ClassCastException.
 */
package app.handler;

import android.app.Activity;
import app.interfaces.CountryListener;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.app.FragmentTransaction;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.elmondal.radiosa.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.Schema;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import androidx.appcompat.app.ActionBar;
import adapter.CardAdapter;
import adapter.CategoryAdapter;
import adapter.PodcastAdapter;
import app.home.RadioAdapter;
import auth.AppCheckState;
import auth.RecaptchaConfigException;
import app.browse.CategoriesFragment;
import app.browse.CountriesFragment;
import app.browse.CountryClickListener;
import app.browse.HomeFragment;
import browse.SearchFragment;
import browse.SearchItemListener;
import callbacks.ListLoadCallback;
import callbacks.ResultCallback;
import androidx.core.content.ContextCompat;
import config.AppConfig;
import dashboard.BaseFragment;
import fragment.DashboardFragment;
import data.Message;
import app.landalia.callback.ActionCallback;
import org.greenrobot.eventbus.EventBus;
import events.StartListener;
import filter.RadioFilter;
import fragment.CategoryFragment;
import fragments.FeaturedFragment;
import fragments.FeaturedItemListener;
import fragments.LatestFragment;
import fragments.LatestItemListener;
import app.browse.PodcastClickListener;
import app.browse.PodcastsFragment;
import fragment.RecentFragment;
import fragments.TrendingFragment;
import helpers.DialogHolder;
import interfaces.CompletionCallback;
import com.google.gson.internal.ObjectConstructor;
import interfaces.ProfileCallback;
import interfaces.SignUpCallback;
import interfaces.SuccessCallback;
import logging.Logger;
import com.google.android.gms.tasks.OnFailureListener;
import androidx.appcompat.view.menu.MenuBuilder;
import model.MediaItem;
import model.RadioStation;
import pager.PageController;
import player.ItemClickListener;
import app.listeners.PlayerActivity;
import serializer.Serializer;
import serializer.SerializerSettings;
import com.google.android.gms.tasks.OnSuccessListener;
import util.ToastUtils;

import lantevik.landalia.activity.DriveModeActivity;
import lantevik.landalia.activity.MainActivity;
import lantevik.landalia.activity.PodcastsByActivity;
import lantevik.landalia.activity.ProfileActivity;
import lantevik.landalia.activity.RadioByActivity;
import lantevik.landalia.activity.RecorderActivity;
import lantevik.landalia.activity.SettingActivity;
import lantevik.landalia.activity.SignInActivity;
import lantevik.landalia.activity.SignUpActivity;
import lantevik.landalia.activity.SuggestionActivity;

/**
 * One instance serves one role. Methods that never look at kind, such as onSignUpResult,
 * onFailure, onSuccess, hideView, construct, writeMessage and the protobuf write methods, cast
 * target unconditionally, so calling them on an instance built for another role fails at the cast.
 */
public final class MultiCallback implements
        OnFailureListener,
        ListLoadCallback,
        CountryListener,
        ResultCallback,
        Continuation,
        OnSuccessListener,
        SignUpCallback,
        StartListener,
        SearchView.OnQueryTextListener,
        SuccessCallback,
        ProfileCallback,
        CompletionCallback,
        ObjectConstructor,
        MenuBuilder.Callback {

    // Selects which of the combined callback behaviours this instance performs.
    public int kind;
    // The object the selected behaviour works on; its type depends on kind.
    public Object target;

    /**
     * General constructor for the kind-switched roles; the caller must supply a target whose type
     * matches the branch kind selects in the method that will be called. The default branches
     * differ per method: SearchFragment in onListLoaded and onStart, DialogHolder in onResult,
     * CategoriesFragment in onQueryTextSubmit and RecaptchaAction in then.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Latch role with a count of one: the first onSuccess or onFailure call releases any thread
     * waiting on the latch, and later calls leave it at zero without error.
     */
    public MultiCallback() {
        kind = 3;
        target = new CountDownLatch(1);
    }

    /**
     * Recaptcha role: kind 6 has no case of its own in then, so it reaches the default branch,
     * which runs this action on the client that a successful task yields.
     */
    public MultiCallback(RecaptchaAction recaptchaAction) {
        kind = 6;
        target = recaptchaAction;
    }

    /**
     * Preferences role, opened in private mode (0). target must be assigned before
     * checkNoBackupState runs, because that method reads target as SharedPreferences and may clear
     * it during construction.
     */
    public MultiCallback(Context context) {
        kind = 9;
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        checkNoBackupState(context);
    }

    /**
     * Protobuf writer role: the null check runs before any field is set, so a null stream throws
     * NullPointerException with the message "output" and leaves this object's target unset.
     */
    public MultiCallback(CodedOutputStream codedOutputStream) {
        kind = 11;
        Charset charset = Internal.UTF_8;
        Objects.requireNonNull(codedOutputStream, "output");
        target = codedOutputStream;
        // writeGroup passes codedOutputStream.wrapper to Schema.writeTo, so this link is what
        // routes a group's nested fields back through these write methods.
        codedOutputStream.wrapper = this;
    }

    public MultiCallback(Field field, int index) {
        this(field);
    }

    /**
     * Field role: setAccessible(true) runs once here so that later reflective reads and writes
     * through the stored Field reach it even when it is private.
     */
    public MultiCallback(Field field) {
        kind = 4;
        target = field;
        field.setAccessible(true);
    }

    // ZigZag-encodes the signed value before writing it.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * ZigZag maps signed values onto unsigned ones so small magnitudes stay short: -1 gives (-1 >>
     * 63) ^ (-2) = 1, 3 gives 0 ^ 6 = 6, and -2 gives 3; the result is then written as an unsigned
     * varint.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).writeUInt64(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * int32 is written as a varint; a negative value is sign-extended to 64 bits by
     * CodedOutputStream and so always takes ten bytes.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeInt32(fieldNumber, value);
    }

    /**
     * int64 and uint64 share the varint encoding of the raw 64-bit pattern, so the signed value
     * goes straight to writeUInt64; -1 therefore encodes as the largest unsigned value in ten
     * bytes.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).writeUInt64(fieldNumber, value);
    }

    /**
     * Items are used only when success is "1" and message is not "-1". A message of "-1" hands the
     * unauthorized-access text and base_url to ActionCallback, and any other success value shows a
     * server error. Every branch except kind 25 clears loading at its end so the screen can ask
     * for the next page.
     */
    @Override
    public final void onListLoaded(String success, String message, String base_url, ArrayList items) {
        // kind selects the screen: 17 is PodcastsByActivity, 23 LatestFragment, 24
        // PodcastsFragment, 25 FeaturedFragment, 28 CountriesFragment, and any other value is
        // treated as SearchFragment.
        switch (kind) {
            case 17:
                // success and message are compared by calling equals on them, so a null success or
                // message throws NullPointerException before any screen state changes.
                if (success.equals("1")) {
                    if (!message.equals("-1")) {
                        // An empty page sets noData and shows the no-data text; pageNumber is not
                        // advanced on this path.
                        if (items.isEmpty()) {
                            ((PodcastsByActivity) target).noData = true;
                            ((PodcastsByActivity) target).errorMessage = ((PodcastsByActivity) target).getString(R.string.err_no_data_found);
                            ((PodcastsByActivity) target).updateEmptyView();
                        } else {
                            ((PodcastsByActivity) target).items.addAll(items);

                            // When firstPage is TRUE and this screen's pageType equals
                            // AppConfig.playingPage, the shared play list is replaced with
                            // everything loaded so far, so playList holds the same entries as the
                            // screen. A null firstPage counts as not TRUE here.
                            if (Boolean.TRUE.equals(((PodcastsByActivity) target).firstPage) && AppConfig.playingPage.equals(((PodcastsByActivity) target).pageType)) {
                                AppConfig.playList.clear();
                                AppConfig.playList.addAll(((PodcastsByActivity) target).items);
                                try {
                                    // A MediaItem built from two empty strings and null is posted
                                    // on the default EventBus after the list swap; an exception
                                    // from the post is only printed and does not stop the page
                                    // update.
                                    EventBus.getDefault().post(new MediaItem("", "", null));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ((PodcastsByActivity) target).pageNumber++;
                            // A new adapter and click listener are built only when firstPage is
                            // FALSE; for TRUE or null the existing adapter is notified instead,
                            // which relies on it having been set by an earlier reply.
                            if (Boolean.FALSE.equals(((PodcastsByActivity) target).firstPage)) {
                                ((PodcastsByActivity) target).adapter = new RadioAdapter(
                                        (PodcastsByActivity) target,
                                        ((PodcastsByActivity) target).items,
                                        new ItemClickListener((PodcastsByActivity) target)
                                );
                                ((PodcastsByActivity) target).recyclerView.setAdapter(((PodcastsByActivity) target).adapter);
                                ((PodcastsByActivity) target).recyclerView.scheduleLayoutAnimation();
                                ((PodcastsByActivity) target).updateEmptyView();

                                // Native ads are requested only when they are enabled, the network
                                // is neither startapp nor iron, and the list holds at least ten
                                // entries. For example, a list of nine after this page requests
                                // none, while ten triggers the loader.
                                if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                        && !AppConfig.adNetwork.equals("startapp")
                                        && !AppConfig.adNetwork.equals("iron")
                                        && ((PodcastsByActivity) target).items.size() >= 10)) {

                                    // The loader takes the activity as its context and
                                    // AppConfig.nativeAdId as the ad unit; the consent and request
                                    // steps below repeat in each list branch.
                                    AdLoader.Builder builder = new AdLoader.Builder((PodcastsByActivity) target, AppConfig.nativeAdId);
                                    Bundle nonPersonalization = new Bundle();
                                    // Any consent status other than PERSONALIZED, including an
                                    // unknown one, adds npa set to "1", so the request asks for
                                    // non-personalised ads.
                                    if (ConsentStatus.PERSONALIZED !=
                                            ConsentInformation.getInstance((PodcastsByActivity) target).getConsentStatus()) {
                                        nonPersonalization.putString("npa", "1");
                                    }
                                    AdRequest request;
                                    // For admob the npa extras go to AdMobAdapter. For any other
                                    // network AdMobAdapter gets an empty bundle and
                                    // FacebookMediationAdapter carries the npa extras instead.
                                    if (AppConfig.adNetwork.equals("admob")) {
                                        request = new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                .build();
                                    } else {
                                        request = new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                .build();
                                    }
                                    ((PodcastsByActivity) target).adLoader = builder.forNativeAd(
                                            new ItemClickListener((PodcastsByActivity) target)
                                    ).build();
                                    ((PodcastsByActivity) target).adLoader.loadAds(request, 5);
                                }
                            } else {
                                ((PodcastsByActivity) target).adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // On this path the screen receives no items, yet loading is still cleared
                        // below.
                        new ActionCallback((PodcastsByActivity) target, ((PodcastsByActivity) target).getString(R.string.err_unauthorized_access), base_url);
                    }
                } else {
                    ((PodcastsByActivity) target).errorMessage = ((PodcastsByActivity) target).getString(R.string.err_server_not_connected);
                    ((PodcastsByActivity) target).updateEmptyView();
                }
                ((PodcastsByActivity) target).loading = false;
                break;
            case 23:
                // While g() returns null the whole reply is skipped, including the loading reset
                // at the end, so loading stays true in that case.
                if (((LatestFragment) target).g() != null) {
                    if (success.equals("1")) {
                        if (!message.equals("-1")) {
                            if (items.isEmpty()) {
                                ((LatestFragment) target).endReached = true;
                                ((LatestFragment) target).errorMessage = ((LatestFragment) target).getString(R.string.err_no_data_found);
                                ((LatestFragment) target).updateEmptyView();
                            } else {
                                // Reaching AppConfig.maxPage ends paging and drops this reply's
                                // items. With maxPage 5 and page 5, endReached becomes true,
                                // nothing is appended and page stays 5.
                                if (((LatestFragment) target).page == AppConfig.maxPage) {
                                    ((LatestFragment) target).endReached = true;
                                } else {
                                    ((LatestFragment) target).items.addAll(items);

                                    // Same cache rule as the podcast-by screen, keyed on this
                                    // screen's pageKey.
                                    if (Boolean.TRUE.equals(((LatestFragment) target).firstPage) && AppConfig.playingPage.equals(((LatestFragment) target).pageKey)) {
                                        AppConfig.playList.clear();
                                        AppConfig.playList.addAll(((LatestFragment) target).items);
                                        try {
                                            EventBus.getDefault().post(new MediaItem("", "", null));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ((LatestFragment) target).page++;
                                    // Same adapter rule as the podcast-by screen: FALSE builds a
                                    // CardAdapter with a LatestItemListener and schedules the
                                    // layout animation, while TRUE or null only notifies the
                                    // current adapter.
                                    if (Boolean.FALSE.equals(((LatestFragment) target).firstPage)) {
                                        ((LatestFragment) target).adapter = new CardAdapter(
                                                ((LatestFragment) target).requireContext(),
                                                ((LatestFragment) target).items,
                                                new LatestItemListener((LatestFragment) target));
                                        ((LatestFragment) target).recyclerView.setAdapter(((LatestFragment) target).adapter);
                                        ((LatestFragment) target).recyclerView.scheduleLayoutAnimation();
                                        ((LatestFragment) target).updateEmptyView();

                                        if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                                && !AppConfig.adNetwork.equals("startapp")
                                                && !AppConfig.adNetwork.equals("iron")
                                                && ((LatestFragment) target).items.size() >= 10)) {
                                            // The ad loader gets its context from requireActivity,
                                            // which throws IllegalStateException when the fragment
                                            // is not attached, while consent is read through g().
                                            AdLoader.Builder builder = new AdLoader.Builder(
                                                    ((LatestFragment) target).requireActivity(),
                                                    AppConfig.nativeAdId);

                                            Bundle nonPersonalization = new Bundle();
                                            if (ConsentStatus.PERSONALIZED !=
                                                    ConsentInformation.getInstance(((LatestFragment) target).g()).getConsentStatus()) {
                                                nonPersonalization.putString("npa", "1");
                                            }
                                            AdRequest request;
                                            if (AppConfig.adNetwork.equals("admob")) {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                        .build();
                                            } else {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                        .build();
                                            }

                                            ((LatestFragment) target).adLoader = builder.forNativeAd(
                                                    new LatestItemListener((LatestFragment) target)
                                            ).build();
                                            ((LatestFragment) target).adLoader.loadAds(request, 5);
                                        }
                                    } else {
                                        ((LatestFragment) target).adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            new ActionCallback(((LatestFragment) target).g(), ((LatestFragment) target).getString(R.string.err_unauthorized_access), base_url);
                        }
                    } else {
                        ((LatestFragment) target).errorMessage = ((LatestFragment) target).getString(R.string.err_server_not_connected);
                        ((LatestFragment) target).updateEmptyView();
                    }
                    ((LatestFragment) target).loading = false;
                }
                break;
            case 24:
                // The podcast list differs from the card lists. Items are cast to MediaItem one at
                // a time and interleaved with null ad markers, and a failed reply also sets
                // endReached and asks the adapter to show an error.
                if (((PodcastsFragment) target).g() != null) {
                    if (success.equals("1")) {
                        if (!message.equals("-1")) {
                            if (items.isEmpty()) {
                                ((PodcastsFragment) target).endReached = true;
                                ((PodcastsFragment) target).errorMessage = ((PodcastsFragment) target).getString(R.string.err_no_data_found);
                                ((PodcastsFragment) target).updateEmptyView();
                            } else {
                                // Each element is cast to MediaItem as it is added, so a reply
                                // holding another type throws ClassCastException with the earlier
                                // items already appended.
                                for (int i = 0; i < items.size(); i++) {
                                    ((PodcastsFragment) target).items.add((MediaItem) items.get(i));
                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                                        // A null entry marks an ad slot after every adInterval items.
                                        int lastAdIndex = ((PodcastsFragment) target).items.lastIndexOf(null);
                                        // lastIndexOf returns -1 while no marker exists, so the
                                        // count then covers the whole list. With adInterval 3, the
                                        // third item gives 3 - 0 = 3 and 3 % 3 == 0, so a null
                                        // goes in at index 3; the next comes after items at 4, 5
                                        // and 6 (7 - 4 = 3). An adInterval of zero would throw
                                        // ArithmeticException.
                                        int adCounter = ((PodcastsFragment) target).items.size() - (lastAdIndex + 1);
                                        if (adCounter % ((PodcastsFragment) target).adInterval == 0) {
                                            ((PodcastsFragment) target).items.add(null);
                                        }
                                    }
                                }
                                ((PodcastsFragment) target).page++;
                                // FALSE builds a PodcastAdapter; unlike the card lists no layout
                                // animation is scheduled. TRUE or null refreshes the existing
                                // adapter.
                                if (Boolean.FALSE.equals(((PodcastsFragment) target).firstPage)) {
                                    ((PodcastsFragment) target).adapter = new PodcastAdapter(
                                            ((PodcastsFragment) target).g(),
                                            ((PodcastsFragment) target).items,
                                            new PodcastClickListener((PodcastsFragment) target));
                                    ((PodcastsFragment) target).recyclerView.setAdapter(((PodcastsFragment) target).adapter);
                                    ((PodcastsFragment) target).updateEmptyView();

                                    // This check also excludes applovins, on top of startapp and
                                    // iron. The ten-entry minimum counts the null ad markers as
                                    // well as real items.
                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                            && !AppConfig.adNetwork.equals("applovins")
                                            && !AppConfig.adNetwork.equals("startapp")
                                            && !AppConfig.adNetwork.equals("iron")
                                            && ((PodcastsFragment) target).items.size() >= 10)) {
                                        AdLoader.Builder builder = new AdLoader.Builder(
                                                ((PodcastsFragment) target).requireActivity(),
                                                AppConfig.nativeAdId);

                                        Bundle nonPersonalization = new Bundle();
                                        if (ConsentStatus.PERSONALIZED !=
                                                ConsentInformation.getInstance(((PodcastsFragment) target).g()).getConsentStatus()) {
                                            nonPersonalization.putString("npa", "1");
                                        }
                                        AdRequest request;
                                        if (AppConfig.adNetwork.equals("admob")) {
                                            request = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                    .build();
                                        } else {
                                            request = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                    .build();
                                        }
                                        ((PodcastsFragment) target).adLoader = builder.forNativeAd(
                                                new PodcastClickListener((PodcastsFragment) target)
                                        ).build();
                                        ((PodcastsFragment) target).adLoader.loadAds(request, 5);
                                    }
                                } else {
                                    ((PodcastsFragment) target).adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            new ActionCallback(((PodcastsFragment) target).g(), ((PodcastsFragment) target).getString(R.string.err_unauthorized_access), base_url);
                        }
                    } else {
                        ((PodcastsFragment) target).endReached = true;
                        // A failed reply marks the end of paging. Any exception from showError,
                        // such as one from a missing adapter, is printed and the error text is
                        // still shown.
                        try {
                            ((PodcastsFragment) target).adapter.showError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((PodcastsFragment) target).errorMessage = ((PodcastsFragment) target).getString(R.string.err_server);
                        ((PodcastsFragment) target).updateEmptyView();
                    }
                    ((PodcastsFragment) target).progressBar.setVisibility(View.GONE);
                    ((PodcastsFragment) target).loading = false;
                }
                break;
            case 25:
                // The featured list loads a single batch: there is no page counter, loading flag
                // or firstPage check, so every non-empty reply appends its items and replaces the
                // adapter. The ad rule still applies to the ten-entry total.
                if (((FeaturedFragment) target).g() != null) {
                    if (success.equals("1")) {
                        if (!message.equals("-1")) {
                            if (items.isEmpty()) {
                                ((FeaturedFragment) target).errorMessage = ((FeaturedFragment) target).getString(R.string.err_no_data_found);
                                ((FeaturedFragment) target).updateEmptyView();
                            } else {
                                ((FeaturedFragment) target).items.addAll(items);

                                ((FeaturedFragment) target).adapter = new CardAdapter(
                                        ((FeaturedFragment) target).g(),
                                        ((FeaturedFragment) target).items,
                                        new FeaturedItemListener((FeaturedFragment) target));
                                ((FeaturedFragment) target).recyclerView.setAdapter(((FeaturedFragment) target).adapter);
                                ((FeaturedFragment) target).recyclerView.scheduleLayoutAnimation();
                                ((FeaturedFragment) target).updateEmptyView();

                                if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                        && !AppConfig.adNetwork.equals("startapp")
                                        && !AppConfig.adNetwork.equals("iron")
                                        && ((FeaturedFragment) target).items.size() >= 10)) {
                                    AdLoader.Builder builder = new AdLoader.Builder(
                                            ((FeaturedFragment) target).requireActivity(),
                                            AppConfig.nativeAdId);

                                    Bundle nonPersonalization = new Bundle();
                                    if (ConsentStatus.PERSONALIZED !=
                                            ConsentInformation.getInstance(((FeaturedFragment) target).g()).getConsentStatus()) {
                                        nonPersonalization.putString("npa", "1");
                                    }
                                    AdRequest request;
                                    if (AppConfig.adNetwork.equals("admob")) {
                                        request = new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                .build();
                                    } else {
                                        request = new AdRequest.Builder()
                                                .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                .build();
                                    }

                                    ((FeaturedFragment) target).adLoader = builder.forNativeAd(
                                            new FeaturedItemListener((FeaturedFragment) target)
                                    ).build();
                                    ((FeaturedFragment) target).adLoader.loadAds(request, 5);
                                }
                            }
                        } else {
                            new ActionCallback(((FeaturedFragment) target).g(), ((FeaturedFragment) target).getString(R.string.err_unauthorized_access), base_url);
                        }
                    } else {
                        ((FeaturedFragment) target).errorMessage = ((FeaturedFragment) target).getString(R.string.err_server);
                        ((FeaturedFragment) target).updateEmptyView();
                    }
                    ((FeaturedFragment) target).progressBar.setVisibility(View.GONE);
                }
                break;
            case 28:
                // Countries interleave null ad markers every adSlots items, as the podcast list
                // does, and use queryChanged rather than firstPage to choose between a new
                // CategoryAdapter and a refresh.
                if (((CountriesFragment) target).g() != null) {
                    if (success.equals("1")) {
                        if (!message.equals("-1")) {
                            // An empty reply sets adapterReady and shows the no-category text;
                            // page is not advanced on this path.
                            if (items.isEmpty()) {
                                ((CountriesFragment) target).adapterReady = true;
                                ((CountriesFragment) target).errorMessage = ((CountriesFragment) target).getString(R.string.err_no_cat_found);
                                ((CountriesFragment) target).updateEmptyView();
                            } else {
                                for (int i = 0; i < items.size(); i++) {
                                    ((CountriesFragment) target).items.add((model.CategoryItem) items.get(i));
                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
                                        // A null entry marks an ad slot after every adSlots items.
                                        int lastAdIndex = ((CountriesFragment) target).items.lastIndexOf(null);
                                        int adCounter = ((CountriesFragment) target).items.size() - (lastAdIndex + 1);
                                        // With adSlots 4, a null follows the 4th, 8th, 12th item
                                        // and so on, counted from the last marker; an adSlots of
                                        // zero would throw ArithmeticException.
                                        if (adCounter % ((CountriesFragment) target).adSlots == 0) {
                                            ((CountriesFragment) target).items.add(null);
                                        }
                                    }
                                }
                                ((CountriesFragment) target).page++;
                                // A new CategoryAdapter is built only when queryChanged is FALSE;
                                // TRUE or null notifies the existing adapter.
                                if (Boolean.FALSE.equals(((CountriesFragment) target).queryChanged)) {
                                    ((CountriesFragment) target).adapter = new CategoryAdapter(
                                            ((CountriesFragment) target).g(),
                                            ((CountriesFragment) target).items,
                                            new CountryClickListener((CountriesFragment) target)
                                    );
                                    ((CountriesFragment) target).recyclerView.setAdapter(((CountriesFragment) target).adapter);
                                    ((CountriesFragment) target).updateEmptyView();

                                    if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                            && !AppConfig.adNetwork.equals("applovins")
                                            && !AppConfig.adNetwork.equals("startapp")
                                            && !AppConfig.adNetwork.equals("iron")
                                            && ((CountriesFragment) target).items.size() >= 10)) {
                                        AdLoader.Builder builder = new AdLoader.Builder(
                                                ((CountriesFragment) target).requireActivity(),
                                                AppConfig.nativeAdId);

                                        Bundle nonPersonalization = new Bundle();
                                        if (ConsentStatus.PERSONALIZED !=
                                                ConsentInformation.getInstance(((CountriesFragment) target).g()).getConsentStatus()) {
                                            nonPersonalization.putString("npa", "1");
                                        }
                                        AdRequest request;
                                        if (AppConfig.adNetwork.equals("admob")) {
                                            request = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                    .build();
                                        } else {
                                            request = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                    .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                    .build();
                                        }
                                        ((CountriesFragment) target).adLoader = builder.forNativeAd(
                                                new CountryClickListener((CountriesFragment) target)
                                        ).build();
                                        ((CountriesFragment) target).adLoader.loadAds(request, 5);
                                    }
                                } else {
                                    ((CountriesFragment) target).adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            new ActionCallback(((CountriesFragment) target).g(), ((CountriesFragment) target).getString(R.string.err_unauthorized_access), base_url);
                        }
                    } else {
                        // adapterReady is set before showError inside the try, so it is already
                        // true even when showError throws.
                        try {
                            ((CountriesFragment) target).adapterReady = true;
                            ((CountriesFragment) target).adapter.showError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((CountriesFragment) target).errorMessage = ((CountriesFragment) target).getString(R.string.err_server);
                        ((CountriesFragment) target).updateEmptyView();
                    }
                    ((CountriesFragment) target).progressBar.setVisibility(View.GONE);
                    ((CountriesFragment) target).loading = false;
                }
                break;
            default:
                // Search results follow the latest list's rules: paging stops at
                // AppConfig.maxPage, and a FALSE firstPage builds a new CardAdapter. The play list
                // is synced only when the playing page is the search one.
                if (((SearchFragment) target).g() != null) {
                    if (success.equals("1")) {
                        if (!message.equals("-1")) {
                            if (items.isEmpty()) {
                                ((SearchFragment) target).endReached = true;
                                ((SearchFragment) target).errorMessage = ((SearchFragment) target).getString(R.string.err_no_data_found);
                                ((SearchFragment) target).updateEmptyView();
                            } else {
                                // At maxPage the reply's items are dropped and endReached is set,
                                // exactly as in the latest list.
                                if (((SearchFragment) target).page == AppConfig.maxPage) {
                                    ((SearchFragment) target).endReached = true;
                                } else {
                                    ((SearchFragment) target).items.addAll(items);

                                    // Same cache rule, but only when playingPage is "searchradio".
                                    if (Boolean.TRUE.equals(((SearchFragment) target).firstPage) && AppConfig.playingPage.equals("searchradio")) {
                                        AppConfig.playList.clear();
                                        AppConfig.playList.addAll(((SearchFragment) target).items);
                                        try {
                                            EventBus.getDefault().post(new MediaItem("", "", null));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ((SearchFragment) target).page++;
                                    if (Boolean.FALSE.equals(((SearchFragment) target).firstPage)) {
                                        ((SearchFragment) target).adapter = new CardAdapter(
                                                ((SearchFragment) target).g(),
                                                ((SearchFragment) target).items,
                                                new SearchItemListener((SearchFragment) target));
                                        ((SearchFragment) target).recyclerView.setAdapter(((SearchFragment) target).adapter);
                                        ((SearchFragment) target).recyclerView.scheduleLayoutAnimation();
                                        ((SearchFragment) target).updateEmptyView();

                                        if (Boolean.TRUE.equals(AppConfig.isNativeAd
                                                && !AppConfig.adNetwork.equals("startapp")
                                                && !AppConfig.adNetwork.equals("iron")
                                                && ((SearchFragment) target).items.size() >= 10)) {
                                            AdLoader.Builder builder = new AdLoader.Builder(
                                                    ((SearchFragment) target).requireActivity(), AppConfig.nativeAdId);

                                            Bundle nonPersonalization = new Bundle();
                                            if (ConsentStatus.PERSONALIZED !=
                                                    ConsentInformation.getInstance(((SearchFragment) target).g()).getConsentStatus()) {
                                                nonPersonalization.putString("npa", "1");
                                            }
                                            AdRequest request;
                                            if (AppConfig.adNetwork.equals("admob")) {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalization)
                                                        .build();
                                            } else {
                                                request = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                                        .addNetworkExtrasBundle(FacebookMediationAdapter.class, nonPersonalization)
                                                        .build();
                                            }

                                            ((SearchFragment) target).adLoader = builder.forNativeAd(
                                                    new SearchItemListener((SearchFragment) target)
                                            ).build();
                                            ((SearchFragment) target).adLoader.loadAds(request, 5);
                                        }
                                    } else {
                                        ((SearchFragment) target).adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            new ActionCallback(((SearchFragment) target).g(), ((SearchFragment) target).getString(R.string.err_unauthorized_access), base_url);
                        }
                    } else {
                        ((SearchFragment) target).errorMessage = ((SearchFragment) target).getString(R.string.err_server_not_connected);
                        ((SearchFragment) target).updateEmptyView();
                    }
                    ((SearchFragment) target).loading = false;
                }
                break;
        }
    }

    /**
     * Kinds 14 and 15 settle the favourite icon that onStart inverted. Any other kind treats
     * target as a DialogHolder, whose dialog is hidden whatever the outcome.
     */
    @Override
    public final void onResult(String success, String message, String id) {
        switch (kind) {
            // On failure the icon is redrawn from the unchanged flag, which undoes onStart's
            // inversion, and the server-not-connected text is shown.
            case 14:
                // The stored favourite flag is true only when the reply text equals "Added to
                // Favourite"; any other text clears it. The index comes from
                // AppConfig.playPos and must be within playList.
                if (success.equals("1")) {
                    ((RadioStation) AppConfig.playList.get(AppConfig.playPos)).isFavourite = (id.equals("Added to Favourite"));
                    ((DriveModeActivity) target).updateFavouriteIcon(((RadioStation) AppConfig.playList.get(AppConfig.playPos)).isFavourite);
                    ((DriveModeActivity) target).showMessage(id);
                } else {
                    ((DriveModeActivity) target).updateFavouriteIcon(((RadioStation) AppConfig.playList.get(AppConfig.playPos)).isFavourite);
                    ((DriveModeActivity) target).showMessage(((DriveModeActivity) target).getString(R.string.err_server_not_connected));
                }
                break;
            case 15:
                // The station is the one at the pager's current item when the reply arrives, and
                // that index must lie within AppConfig.playList.
                if (success.equals("1")) {
                    ((RadioStation) AppConfig.playList.get(((PlayerActivity) target).viewPager.getCurrentItem())).isFavourite = (id.equals("Added to Favourite"));
                    ((PlayerActivity) target).updateFavouriteIcon(((RadioStation) AppConfig.playList.get(((PlayerActivity) target).viewPager.getCurrentItem())).isFavourite);
                    Toast.makeText((PlayerActivity) target, id, Toast.LENGTH_SHORT).show();
                } else {
                    ((PlayerActivity) target).updateFavouriteIcon(((RadioStation) AppConfig.playList.get(((PlayerActivity) target).viewPager.getCurrentItem())).isFavourite);
                    ToastUtils.showToast((PlayerActivity) target, R.string.err_server_not_connected, (PlayerActivity) target, Toast.LENGTH_SHORT);
                }
                break;
            default:
                // Only success "1" together with message "1" shows id as a toast; success "1" with
                // any other message shows nothing, and every path ends by hiding the dialog.
                if (success.equals("1")) {
                    if (message.equals("1")) {
                        Toast.makeText((Activity) ((DialogHolder) target).activity, id, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText((Activity) ((DialogHolder) target).activity,
                            ((Activity) ((DialogHolder) target).activity).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
                ((DialogHolder) target).hide();
                break;
        }
    }

    /**
     * The progress dialog is dismissed first on every path; then, when success is "1", id picks
     * the outcome, and any other success value shows the server-not-connected toast.
     */
    @Override
    public final void onSignUpResult(String success, String id, String message, String user_id, String profile_url, String is_email) {
        ((SignUpActivity) target).progressDialog.dismiss();
        if (success.equals("1")) {
            // A switch on a String compares with equals, so a null id throws NullPointerException.
            // "1" and "-1" have their own cases, and every other id falls to default.
            switch (id) {
                default:
                    // Duplicate or malformed email replies, detected by the substrings "already"
                    // or "Invalid email format" in message, appear as an error on the email field
                    // and move focus there; any other text becomes a toast.
                    if (message.contains("already") || message.contains("Invalid email format")) {
                        ((SignUpActivity) target).emailEdit.setError(message);
                        ((SignUpActivity) target).emailEdit.requestFocus();
                    } else {
                        Toast.makeText((SignUpActivity) target, message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "-1":
                    // On this path message, not a base URL, is passed as the third argument to
                    // ActionCallback.
                    new ActionCallback((SignUpActivity) target, ((SignUpActivity) target).getString(R.string.err_unauthorized_access), message);
                    break;
                case "1":
                    Toast.makeText((SignUpActivity) target, message, Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP brings an existing SignInActivity to the front and removes the
                    // activities above it. The from extra is set to an empty string, and this
                    // sign-up screen finishes right after the start.
                    Intent intent = new Intent((SignUpActivity) target, SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    ((SignUpActivity) target).startActivity(intent);
                    ((SignUpActivity) target).finish();
                    break;
            }
        } else {
            Toast.makeText((SignUpActivity) target,
                    ((SignUpActivity) target).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Failure and success both count the latch down, so a waiting thread learns only that the task
     * finished, not how it ended.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    // Clears the stored state once when the app data was restored from a backup.
    public final void checkNoBackupState(Context context) {
        // Files in the no-backup directory are excluded from backups, so a missing marker
        // alongside non-empty preferences means the preferences came back from a restore.
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");

        // Once the marker exists this returns at once, so the clearing step runs at most once
        // while the file remains.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false when the file already exists, and then the check is
            // skipped; only the call that creates the marker inspects the preferences.
            if (file.createNewFile()) {
                boolean empty;
                // The read is done under the instance lock, so it cannot overlap clearPreferences,
                // which is synchronized on the same object.
                synchronized (this) {
                    empty = ((SharedPreferences) target).getAll().isEmpty();
                }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    // Clears every key; on a fresh install the preferences are empty and nothing
                    // is removed.
                    clearPreferences();
                }
            }
        } catch (IOException e) {
            // An IOException leaves no marker, so the whole check runs again on the next
            // construction; the message is logged only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * commit writes synchronously and returns only after the data is stored; being synchronized,
     * it waits for any read in checkNoBackupState to finish.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    /**
     * Live filtering happens only for kind 19. Kind 26 reports the event handled without acting,
     * and every other kind returns false so the SearchView's default handling applies.
     */
    @Override
    public final boolean onQueryTextChange(String query) {
        switch (kind) {
            case 19:
                // Filtering runs only once an adapter exists and the search field is expanded; the
                // RadioFilter is created on first use and reused after that.
                if (((RadioByActivity) target).adapter != null && !((RadioByActivity) target).searchView.isIconified()) {
                    if (((RadioByActivity) target).adapter.filter == null) {
                        ((RadioByActivity) target).adapter.filter = new RadioFilter(((RadioByActivity) target).adapter);
                    }
                    ((RadioByActivity) target).adapter.filter.filter(query);
                    ((RadioByActivity) target).adapter.notifyDataSetChanged();
                }
                return true;
            case 26:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        switch (kind) {
            case 19:
                return false;
            case 22:
                // Only spaces are encoded: "rock music" becomes "rock%20music", while every other
                // character goes into AppConfig.searchText unchanged.
                AppConfig.searchText = query.replace(" ", "%20");
                // The fragment tagged with the home string is hidden, not removed, and the new
                // HomeFragment is added to R.id.fragment under the search tag and pushed on the
                // back stack; popping that entry reverses both steps.
                HomeFragment homeFragment = new HomeFragment();
                FragmentManager fm = ((BaseFragment) target).getParentFragmentManager();
                androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(fm);
                ft.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                ft.hide(fm.findFragmentByTag(((BaseFragment) target).getString(R.string.nav_home)));
                ft.doAddOp(R.id.fragment, homeFragment, ((BaseFragment) target).getString(R.string.search), 1);
                ft.addToBackStack(((BaseFragment) target).getString(R.string.search));
                ft.commitInternal(false);
                return true;
            case 26:
                AppConfig.searchText = query.replace(" ", "%20");
                SearchFragment searchFragment = new SearchFragment();
                FragmentManager fragmentManager = ((TrendingFragment) target).getParentFragmentManager();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                fragmentTransaction.mTransition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
                // The fragment hidden is the one at index getBackStackEntryCount in the manager's
                // fragment list. With no back-stack entries that is the first fragment, with one
                // entry the second; an index past the end of the list throws
                // IndexOutOfBoundsException.
                fragmentTransaction.hide((Fragment) ((TrendingFragment) target).getParentFragmentManager().getFragments().get(((TrendingFragment) target).getParentFragmentManager().getBackStackEntryCount()));
                fragmentTransaction.doAddOp(R.id.fragment, searchFragment, ((TrendingFragment) target).getString(R.string.search), 1);
                fragmentTransaction.addToBackStack(((TrendingFragment) target).getString(R.string.search));
                fragmentTransaction.commitInternal(false);
                return false;
            default:
                // A new category search restarts at page 1 with an empty list and adapterReady
                // false. The adapter is notified before loadCategories, so the old rows disappear
                // at once; offline, only a toast is shown.
                if (((CategoriesFragment) target).network.isConnected()) {
                    ((CategoriesFragment) target).page = 1;
                    ((CategoriesFragment) target).adapterReady = false;
                    AppConfig.searchText = query.replace(" ", "%20");
                    ((CategoriesFragment) target).items.clear();
                    if (((CategoriesFragment) target).adapter != null) {
                        ((CategoriesFragment) target).adapter.notifyDataSetChanged();
                    }
                    ((CategoriesFragment) target).loadCategories();
                } else {
                    Toast.makeText(((CategoriesFragment) target).g(), ((CategoriesFragment) target).getResources().getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }

    /**
     * A new Serializer is built from the SerializerSettings target on every call; finish runs
     * before flush so that whatever finish emits reaches the writer.
     */
    public final void writeMessage(Message message, BufferedWriter writer) throws IOException {
        SerializerSettings settings = (SerializerSettings) target;
        Serializer serializer = new Serializer(writer, settings.indent, settings.newline, settings.sortKeys, settings.escape);
        serializer.write(message);
        serializer.finish();
        serializer.out.flush();
    }

    /**
     * Runs before a request starts and prepares the matching screen. The list screens change their
     * views only while no items are loaded, so a later page keeps the current list on screen.
     */
    @Override
    public final void onStart() {
        switch (kind) {
            // Before the request finishes, the icon shows the opposite of the stored flag.
            // onResult then sets the flag from the server text, or shows the flag again on failure.
            case 14:
                ((DriveModeActivity) target).updateFavouriteIcon(!((RadioStation) AppConfig.playList.get(AppConfig.playPos)).isFavourite);
                break;
            case 15:
                ((PlayerActivity) target).updateFavouriteIcon(!((RadioStation) AppConfig.playList.get(((PlayerActivity) target).viewPager.getCurrentItem())).isFavourite);
                break;
            // With no items yet, the podcast-by screen hides its ad container and list and shows
            // the no-data view.
            case 17:
                if (((PodcastsByActivity) target).items.isEmpty()) {
                    ((PodcastsByActivity) target).adLoaderContainer.setVisibility(View.GONE);
                    ((PodcastsByActivity) target).recyclerView.setVisibility(View.GONE);
                    ((PodcastsByActivity) target).noDataView.setVisibility(View.VISIBLE);
                }
                break;
            // Kind 20 shows the sign-up dialog that onSignUpResult dismisses; kind 21 shows the
            // dialog held by the DialogHolder whose hide call ends onResult's default branch.
            case 20:
                ((SignUpActivity) target).progressDialog.show();
                break;
            case 21:
                ((ProgressDialog) ((DialogHolder) target).progressDialog).show();
                break;
            // With no items, the latest and search lists hide the progress bar and list and show
            // the empty container, while the podcast, featured and countries lists instead hide
            // the empty container and show the progress bar.
            case 23:
                if (((LatestFragment) target).items.isEmpty()) {
                    ((LatestFragment) target).progressBar.setVisibility(View.GONE);
                    ((LatestFragment) target).recyclerView.setVisibility(View.GONE);
                    ((LatestFragment) target).emptyContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 24:
                if (((PodcastsFragment) target).items.isEmpty()) {
                    ((PodcastsFragment) target).emptyContainer.setVisibility(View.GONE);
                    ((PodcastsFragment) target).recyclerView.setVisibility(View.GONE);
                    ((PodcastsFragment) target).progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 25:
                if (((FeaturedFragment) target).items.isEmpty()) {
                    ((FeaturedFragment) target).emptyContainer.setVisibility(View.GONE);
                    ((FeaturedFragment) target).recyclerView.setVisibility(View.GONE);
                    ((FeaturedFragment) target).progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 28:
                if (((CountriesFragment) target).items.isEmpty()) {
                    ((CountriesFragment) target).emptyContainer.setVisibility(View.GONE);
                    ((CountriesFragment) target).recyclerView.setVisibility(View.GONE);
                    ((CountriesFragment) target).progressBar.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (((SearchFragment) target).items.isEmpty()) {
                    ((SearchFragment) target).progressBar.setVisibility(View.GONE);
                    ((SearchFragment) target).recyclerView.setVisibility(View.GONE);
                    ((SearchFragment) target).emptyContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The view is hidden only while it is attached to a parent, but the PageController target is
     * reset to page 0 either way.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((PageController) target).setPage(0);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }

    /**
     * A bool is written as a one-byte varint, 0 or 1, after the tag.
     */
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) target).writeBool(fieldNumber, value);
    }

    /**
     * ByteString fields are length-delimited: the tag, then the byte count as a varint, then the
     * bytes themselves.
     */
    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) target).writeBytes(fieldNumber, value);
    }

    /**
     * Hides the profile image progress view; onSuccess() does the same, so both callbacks leave
     * the screen in one state.
     */
    @Override
    public final void hideProfileImage() {
        ((ProfileActivity) target).findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }

    /**
     * The raw IEEE 754 bits are written as a little-endian fixed 64-bit value; doubleToRawLongBits
     * keeps NaN payloads as they are, and 1.0 becomes 0x3FF0000000000000.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream codedOutputStream = (CodedOutputStream) target;
        codedOutputStream.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public final Object construct() {
        // Gson constructor role: target must be a ParameterizedType such as EnumSet<Color>, whose
        // first type argument supplies the enum class. A raw class, or a wildcard or type-variable
        // argument, throws JsonIOException.
        if (target instanceof ParameterizedType) {
            final Type elementType = ((ParameterizedType) target).getActualTypeArguments()[0];
            if (elementType instanceof Class<?>) {
                // The result is an empty set; noneOf throws ClassCastException when the class is
                // not an enum type.
                return EnumSet.noneOf((Class) elementType);
            }
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + target.toString());
    }

    /**
     * Releases the latch exactly as onFailure does; the task result is ignored.
     */
    @Override
    public final void onSuccess(Object o) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * While the NavigationView has no listener nothing happens and false is returned. Otherwise
     * the listener is cast to MainActivity, the chosen item runs, the drawer closes and true is
     * returned, even for ids with no case.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationListener listener = ((NavigationView) target).listener;
        boolean handled = false;
        if (listener != null) {
            MainActivity activity = (MainActivity) listener;
            switch (menuItem.getItemId()) {
                case R.id.nav_category:
                    // isActive on the matching nav entry keeps the fragment already shown from
                    // being loaded again; selectNavItem still runs so the highlight matches the
                    // screen.
                    if (!activity.navCategories.isActive()) {
                        activity.loadFragment(new CategoryFragment(), activity.getString(R.string.categories), activity.fragmentManager);
                    }
                    activity.selectNavItem(3);
                    break;
                case R.id.nav_countries: {
                    // Countries and podcasts compare the action bar title with the screen's string
                    // instead; requireNonNull throws when there is no support action bar. Both
                    // select nav index 5.
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    Objects.requireNonNull(supportActionBar);
                    if (!String.valueOf(supportActionBar.getTitle()).equals(activity.getString(R.string.countries))) {
                        activity.loadFragment(new CountriesFragment(), activity.getString(R.string.countries), activity.fragmentManager);
                    }
                    activity.selectNavItem(5);
                    break;
                }
                case R.id.nav_fav:
                    // Favourites open RadioByActivity with type and name set to the favourite
                    // string and an empty id, but only for a logged-in user; anyone else gets the
                    // login prompt.
                    if (activity.sharedPref.isLogged()) {
                        Intent intent = new Intent(activity, RadioByActivity.class);
                        intent.putExtra("type", activity.getString(R.string.favourite));
                        intent.putExtra("id", "");
                        intent.putExtra("name", activity.getString(R.string.favourite));
                        activity.startActivity(intent);
                        break;
                    }
                    activity.loginHelper.showLogin();
                    break;
                case R.id.nav_home:
                    if (!activity.navHome.isActive()) {
                        activity.loadFragment(new DashboardFragment(), activity.getString(R.string.dashboard), activity.fragmentManager);
                    }
                    activity.selectNavItem(0);
                    break;
                case R.id.nav_latest:
                    if (!activity.navLatest.isActive()) {
                        activity.loadFragment(new LatestFragment(), activity.getString(R.string.latest), activity.fragmentManager);
                    }
                    activity.selectNavItem(1);
                    break;
                case R.id.nav_login:
                    activity.loginHelper.showLogin();
                    break;
                case R.id.nav_most:
                    if (!activity.navTrending.isActive()) {
                        activity.loadFragment(new TrendingFragment(), activity.getString(R.string.trending), activity.fragmentManager);
                    }
                    activity.selectNavItem(2);
                    break;
                case R.id.nav_podcasts: {
                    ActionBar supportActionBar = activity.getSupportActionBar();
                    Objects.requireNonNull(supportActionBar);
                    if (!String.valueOf(supportActionBar.getTitle()).equals(activity.getString(R.string.podcasts))) {
                        activity.loadFragment(new PodcastsFragment(), activity.getString(R.string.podcasts), activity.fragmentManager);
                    }
                    activity.selectNavItem(5);
                    break;
                }
                case R.id.nav_profile:
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
                    break;
                case R.id.nav_rec:
                    // Recording needs checkPermission to return TRUE; a null or FALSE result does
                    // nothing, and an active recording shows a toast instead of opening the
                    // recorder.
                    if (Boolean.TRUE.equals(activity.checkPermission())) {
                        if (AppConfig.isRecording) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.stop_record_first), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        }
                        activity.startActivity(new Intent(activity, RecorderActivity.class));
                    }
                    break;
                case R.id.nav_restore:
                    if (!activity.navRecently.isActive()) {
                        activity.loadFragment(new RecentFragment(), activity.getString(R.string.recently), activity.fragmentManager);
                    }
                    activity.selectNavItem(4);
                    break;
                case R.id.nav_settings:
                    // The settings screen opens and MainActivity finishes behind it, each with no
                    // animation.
                    activity.startActivity(new Intent(activity, SettingActivity.class));
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    break;
                case R.id.nav_suggest:
                    if (activity.sharedPref.isLogged()) {
                        activity.startActivity(new Intent(activity, SuggestionActivity.class));
                        break;
                    }
                    activity.loginHelper.showLogin();
                    break;
                default:
                    break;
            }
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
            handled = true;
        }
        return handled;
    }

    /**
     * uint32 is written as a varint of seven bits per byte, low bits first: 300 becomes AC 02.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeUInt32(fieldNumber, value);
    }

    /**
     * fixed32 always takes four little-endian bytes, whatever the value: 1 becomes 01 00 00 00.
     */
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    /**
     * fixed64 always takes eight little-endian bytes, so large values cost no more than small
     * ones.
     */
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).writeFixed64(fieldNumber, value);
    }

    /**
     * The value comes first here, unlike the other write methods. The raw float bits are written
     * as fixed32, so 1.0f becomes 0x3F800000.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        CodedOutputStream codedOutputStream = (CodedOutputStream) target;
        codedOutputStream.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Kind 5 turns a token task into a URI; any other kind chains a reCAPTCHA execution after a
     * task that yields a client.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 5:
                // target must be the Uri given at construction. The returned URI keeps its scheme,
                // path and query and gains a fragment only on success.
                Uri uri = (Uri) target;
                AppCheckState appCheckState = GenericIdpActivity.e;
                Uri.Builder buildUpon = uri.buildUpon();
                if (task.isSuccessful()) {
                    // ToastUtils.reportError receives the task result before the URI is built.
                    ToastUtils.reportError(task.getResult());
                    // A successful task's result is the token, handed on in the URI's fragment.
                    return buildUpon.fragment("fac=" + task.getResult()).build();
                }
                // On failure the message is logged and an unchanged copy of the URI is returned,
                // so the chain continues without a token.
                Log.e("GenericIdpActivity", "Unexpected error getting App Check token: "
                        + task.getException().getMessage());
                return buildUpon.build();
            default:
                // A successful task must yield a RecaptchaTasksClient; the task returned by
                // executeTask becomes this continuation's result.
                if (task.isSuccessful()) {
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) target);
                } else {
                    Exception exception = task.getException();
                    Logger.logError(exception);
                    // A RecaptchaConfigException is logged at info level when enabled and then
                    // absorbed by returning a task already completed with an empty string. Any
                    // other exception comes back as a failed task, so it reaches later listeners.
                    if (!(exception instanceof RecaptchaConfigException)) {
                        return Tasks.forException(exception);
                    } else {
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                        }
                        return Tasks.forResult("");
                    }
                }
        }
    }

    // Writes the message between start-group (3) and end-group (4) tags.
    public final void writeGroup(int fieldNumber, Schema schema, Object obj) throws IOException {
        // Groups carry no length prefix, so nested fields are written through wrapper between the
        // two tags; for field 2 the tags are (2 << 3) | 3 = 19 and (2 << 3) | 4 = 20.
        CodedOutputStream codedOutputStream = (CodedOutputStream) target;
        com.google.protobuf.AbstractMessageLite message = (com.google.protobuf.AbstractMessageLite) obj;
        codedOutputStream.writeTag(fieldNumber, 3);
        schema.writeTo(message, codedOutputStream.wrapper);
        codedOutputStream.writeTag(fieldNumber, 4);
    }

    /**
     * The enum number is written as an unsigned 32-bit varint.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).writeUInt64(fieldNumber, value);
    }

    /**
     * The embedded message is written by the stream as a length-delimited field, with schema
     * serialising its body.
     */
    public final void writeMessage(int fieldNumber, Schema schema, Object obj) throws IOException {
        ((CodedOutputStream) target).writeMessage(fieldNumber, (com.google.protobuf.AbstractMessageLite) obj, schema);
    }

    /**
     * sfixed32 and fixed32 share the same four-byte little-endian layout, so the signed int is
     * written as it is; -1 becomes FF FF FF FF.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) target).writeFixed32(fieldNumber, value);
    }

    /**
     * sfixed64 and fixed64 share the same eight-byte layout, so the signed long is written
     * unchanged.
     */
    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) target).writeFixed64(fieldNumber, value);
    }

    /**
     * Same effect as hideProfileImage: the profile image progress view is hidden.
     */
    @Override
    public final void onSuccess() {
        ((ProfileActivity) target).findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }
}
