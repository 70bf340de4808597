package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import model.CategoryItem;
import model.MediaItem;

/**
 * Grid of cards (categories, countries, podcasts) with native ad slots and a footer row. A null
 * entry in items marks an ad slot; the footer shows the spinner until showError() is called.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    public final ItemSelectionListener listener;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    public boolean error = false;

    public NativeAdAdapter(Context context, ArrayList items, ItemSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Takes the whole batch collected so far; empty ad slots are filled on the next bind.
     */
    public void addNativeAds(ArrayList ads) {
        addNativeAds(this, nativeAds, ads);
    }

    // The station list's too: nativeAds becomes the batch ads, and adapter redraws.
    public static void addNativeAds(RecyclerView.Adapter adapter, ArrayList<NativeAd> nativeAds, ArrayList ads) {
        if (ads != nativeAds) {
            nativeAds.clear();
            nativeAds.addAll(ads);
        }
        adapter.notifyDataSetChanged();
    }

    // Fills an empty ad slot with nativeAd (the station list's slots too).
    public static void showAd(Context context, NativeAdViewHolder adHolder, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.layout_native_ad_admob, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
        adHolder.adContainer.addView(adView);
        adHolder.adContainer.setVisibility(View.VISIBLE);
        adHolder.adLoaded = true;
    }

    /**
     * Paging failed: the footer spinner is hidden.
     */
    public void showError() {
        error = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // -1: footer, -2: ad slot (null item), 0: card
        return (position == items.size()) ? -1 : (items.get(position) == null) ? -2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == -1) {
            return new ProgressHolder(inflater.inflate(R.layout.row_progressbar, parent, false), 0);
        } else if (viewType == -2) {
            return new NativeAdViewHolder(inflater.inflate(R.layout.layout_native_ad, parent, false));
        }
        return new CategoryItemHolder(inflater.inflate(R.layout.layout_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryItemHolder) {
            CategoryItemHolder cardHolder = (CategoryItemHolder) holder;
            Object item = items.get(position);
            String name;
            String image;
            if (item instanceof MediaItem) {
                name = ((MediaItem) item).name;
                image = ((MediaItem) item).image;
            } else {
                name = ((CategoryItem) item).name;
                image = ((CategoryItem) item).image;
            }
            cardHolder.nameView.setText(name);
            ImageRequest request = ImageLoader.get().load(image);
            request.placeholder(R.drawable.material_design_default);
            request.into(cardHolder.imageView, null);
            cardHolder.container.setOnClickListener(v -> listener.onItemSelected(holder.getAbsoluteAdapterPosition()));
        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            if (adHolder.adContainer.getChildCount() == 0 && !nativeAds.isEmpty()) {
                // Slots take the ads in turn: the n-th slot shows ad n (modulo the batch size).
                int slot = 0;
                for (int i = 0; i < position; i++) {
                    if (items.get(i) == null) {
                        slot++;
                    }
                }
                showAd(context, adHolder, nativeAds.get(slot % nativeAds.size()));
            }
        } else {
            holder.itemView.setVisibility(error ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
