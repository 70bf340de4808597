package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmondal.radiosa.R;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import config.AppConfig;
import filter.RadioFilter;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import items.RadioItem;

/**
 * Station list: one row per station (name, description, logo), with native ad rows between the
 * stations once ads are added. A tap goes to the listener with the station's index in items.
 */
public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList items;
    // The stations shown: items, or the search box's matches while a query is set.
    public ArrayList shown;
    public final ItemSelectionListener listener;
    /**
     * Created on first use by the search box of the screen that owns the adapter.
     */
    public RadioFilter filter;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public RadioAdapter(Context context, ArrayList items, ItemSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.shown = items;
        this.listener = listener;
    }

    /**
     * Takes the batch of native ads collected so far; they are shown as rows between stations.
     */
    public void addNativeAds(ArrayList ads) {
        NativeAdAdapter.addNativeAds(this, nativeAds, ads);
    }

    // Stations between two ad rows, and the number of ad rows shown.
    private int adInterval() {
        return AppConfig.nativeAdPosition > 0 ? AppConfig.nativeAdPosition : 5;
    }

    private int adCount() {
        return Math.min(nativeAds.size(), shown.size() / adInterval());
    }

    /**
     * The station index of a row, or -1 for an ad row (ad k follows station block k).
     */
    public int stationIndex(int position) {
        int block = position / (adInterval() + 1);
        if (block < adCount() && position % (adInterval() + 1) == adInterval()) {
            return -1;
        }
        return position - Math.min(block, adCount());
    }

    @Override
    public int getItemViewType(int position) {
        return stationIndex(position) < 0 ? -2 : 0;
    }

    public static final class StationHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView descriptionView;

        public StationHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_station);
            nameView = itemView.findViewById(R.id.tv_station_name);
            descriptionView = itemView.findViewById(R.id.tv_station_desc);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_ad, parent, false));
        }
        return new StationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_station, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            if (adHolder.adContainer.getChildCount() == 0) {
                NativeAdAdapter.showAd(context, adHolder, nativeAds.get(position / (adInterval() + 1)));
            }
            return;
        }
        StationHolder stationHolder = (StationHolder) holder;
        RadioItem item = (RadioItem) shown.get(stationIndex(position));
        stationHolder.nameView.setText(item.name);
        stationHolder.descriptionView.setText(item.description);
        ImageRequest request = ImageLoader.get().load(item.image);
        request.placeholder(R.drawable.material_design_default);
        request.into(stationHolder.imageView, null);
        stationHolder.itemView.setOnClickListener(v -> {
            int index = stationIndex(holder.getAbsoluteAdapterPosition());
            listener.onItemSelected(shown == items || index < 0 ? index : items.indexOf(shown.get(index)));
        });
    }

    @Override
    public int getItemCount() {
        return shown.size() + adCount();
    }
}
