/*
 * Feeds a grid of category tiles to a RecyclerView, mixing in native ad slots and a trailing
 * progress row. getItemViewType classifies each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills tiles, loads or attaches ads and toggles the progress bar.
 * Null entries in the items list mark ad positions. The item count is the list size plus one, so
 * the footer is always the last position. Ad handling depends on AppConfig.adNetwork and, for
 * admob or facebook, on the nativeAds pool and the adsEnabled flag.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import config.AppConfig;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import model.CategoryItem;
import prefs.AppPrefs;
import utils.Utils;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference. Null entries become ad slots, and the
     * list size sets both the item count and the footer position.
     */
    public final List<CategoryItem> items;
    public final Context context;
    /**
     * Pixel width computed once in the constructor by Utils.getColumnWidth; every tile bind sizes
     * the image and container from it.
     */
    public final int itemWidth;
    public final ItemClickListener listener;

    /**
     * Pool from which admob and facebook slots pick an ad at random; no ad is shown until it holds
     * at least five.
     */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Boxed flag; a null value counts as off because the check uses Boolean.TRUE.equals.
     */
    public Boolean adsEnabled = false;

    public HomeAdapter(Context context, ArrayList<CategoryItem> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.listener = itemClickListener;

        itemWidth = Utils.getColumnWidth(context, 3, 10);
    }

    /**
     * A category's view type is its own position, so each category position has a distinct type
     * and tile holders are never reused across positions. With five items, position 5 is the
     * footer, and if item 2 is null, position 2 is an ad slot. Positions are never negative, so
     * they cannot collide with -1 or -2.
     */
    @Override
    public int getItemViewType(int position) {
        // -1: trailing progress row, -2: native ad slot (null item), otherwise the category position
        return (position == items.size()) ? -1 : (items.get(position) == null) ? -2 : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = com.applovin.exoplayer2.e.RowInflater.inflate(parent, R.layout.row_progressbar, parent, false);
            return new ProgressHolder(view, 0);
        } else if (viewType == -2) {
            View view = com.applovin.exoplayer2.e.RowInflater.inflate(parent, R.layout.layout_native_ad, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = com.applovin.exoplayer2.e.RowInflater.inflate(parent, R.layout.layout_cat, parent, false);
            return new CategoryItemHolder(view);
        }
    }

    /**
     * Dispatches on the holder's class, not the view type: tiles, then ad slots, and anything else
     * is treated as the progress footer.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryItemHolder) {
            CategoryItemHolder cardHolder = (CategoryItemHolder) holder;

            // Set the size of the ImageView
            cardHolder.imageView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth - 10, itemWidth - 10));

            // The image is square at itemWidth minus 10 and the container is itemWidth plus 10
            // wide. With an itemWidth of 300, the image is 290 by 290 and the container is 310
            // wide, centred, with a 10 dp bottom margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth + 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dpToPx(0), 0, Utils.dpToPx(0), Utils.dpToPx(10));
            layoutParams.gravity = Gravity.CENTER;
            cardHolder.container.setLayoutParams(layoutParams);

            cardHolder.nameView.setText(items.get(holder.getAbsoluteAdapterPosition()).name);
            // The image request is resized to 300 by 300 and given a placeholder drawable before
            // it is loaded into the tile.
            ImageRequest request = ImageLoader.get().load(items.get(holder.getAbsoluteAdapterPosition()).image);
            request.data.resize(300, 300);
            request.placeholder(R.drawable.material_design_default);
            request.into(cardHolder.imageView, null);
            // The position is read when the tap happens, not captured at bind time, so the
            // listener reports the tile's current position even after items shift.
            cardHolder.container.setOnClickListener(v -> listener.loadPage(holder.getAbsoluteAdapterPosition()));

        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            // An ad slot whose container already has a child is left untouched, so a rebound
            // holder keeps its ad.
            if (adHolder.adContainer.getChildCount() == 0) {
                // Arrow cases do not fall through; any network value other than the four listed
                // leaves the slot empty.
                switch (AppConfig.adNetwork) {
                    case "startapp" -> {
                        // adLoaded stops a second request from the same holder while its first
                        // load is pending or after it failed. The child-count check alone would
                        // pass again in both cases.
                        if (!adHolder.adLoaded) {
                            StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                            startAppNativeAd.loadAd(new NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2), new AdLoadCallback(this, startAppNativeAd, holder, 0));
                            adHolder.adLoaded = true;
                        }
                    }
                    case "iron" -> {
                        if (!adHolder.adLoaded) {
                            // The IronSource SDK is initialized for each new ad holder before its
                            // banner is created; creating the banner casts the context to Activity
                            // and throws if it is not one.
                            IronSource.init(context, AppConfig.ironSourceAppKey, IronSource.AD_UNIT.BANNER);

                            IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, ISBannerSize.BANNER);
                            banner.setBannerListener(new AppPrefs(this, holder, banner, 17));
                            IronSource.loadBanner(banner);

                            adHolder.adLoaded = true;
                        }
                    }
                    case "admob", "facebook" -> {
                        // Both values share this path, which reads only from nativeAds. Until
                        // adsEnabled is true and the pool holds five ads, the container stays
                        // empty and the slot is tried again on its next bind.
                        if (Boolean.TRUE.equals(adsEnabled) && nativeAds.size() >= 5) {
                            int randomIndex = Utils.getRandom(nativeAds.size() - 1);

                            NativeAdView adView = (NativeAdView) ((Activity)context).getLayoutInflater().inflate(R.layout.layout_native_ad_admob, null);

                            NativeAd nativeAd = nativeAds.get(randomIndex);

                            adView.setMediaView(adView.findViewById(R.id.ad_media));
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_icon));
                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                            ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

                            // Each optional asset the ad lacks is hidden. INVISIBLE keeps its
                            // space in the layout, while the missing icon below uses GONE and
                            // collapses.
                            if (nativeAd.getBody() == null) {
                                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
                            } else {
                                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
                                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                            }

                            if (nativeAd.getCallToAction() == null) {
                                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
                            } else {
                                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                                ((android.widget.Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }

                            if (nativeAd.getIcon() == null) {
                                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
                            } else {
                                ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }

                            if (nativeAd.getPrice() == null) {
                                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
                            } else {
                                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
                                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                            }

                            if (nativeAd.getStore() == null) {
                                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
                            } else {
                                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
                                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                            }

                            if (nativeAd.getStarRating() == null) {
                                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
                            } else {
                                ((android.widget.RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                                        .setRating(nativeAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }

                            if (nativeAd.getAdvertiser() == null) {
                                Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            adView.setNativeAd(nativeAd);
                            RelativeLayout adContainerView = adHolder.adContainer;
                            adContainerView.removeAllViews();
                            adContainerView.addView(adView);
                            adContainerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // getItemCount includes the footer, so nine or fewer items (count 10 or less) hide the
            // progress bar, while ten items give 11 and leave it as it is. progressBar is static
            // on ProgressHolder, so the change reaches every footer holder.
            if (getItemCount() <= 10) {
                ProgressHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the footer row, so an empty list still yields one item: the progress row
        // at position 0.
        return items.size() + 1;
    }

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
