/*
 * Keeps the mini player and the full player in step with the sliding panel. As the panel moves,
 * the mini player fades out in proportion to the slide offset. When the panel is fully expanded,
 * the pager is bound again if needed and moved to the playing item. The volume bar is then
 * animated to the real stream volume.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import config.AppConfig;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final PlayerActivity activity;

    public SlidingPanelListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPanelSlide(float offSet) {
        // Offset 0 is collapsed and shows the mini player; an offset of 0.25 gives alpha 0.75, and
        // offset 1 or more hides it.
        if (offSet == 0.0f) {
            this.activity.getClass();
            this.activity.miniPlayer.setVisibility(View.VISIBLE);
            return;
        }
        if (offSet <= 0.0f || offSet >= 1.0f) {
            this.activity.getClass();
            this.activity.miniPlayer.setVisibility(View.INVISIBLE);
        } else {
            this.activity.miniPlayer.setVisibility(View.VISIBLE);
            this.activity.miniPlayer.setAlpha(1.0f - offSet);
        }
    }

    @Override
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            try {
                // The adapter is set again when none is attached, a refresh is forced, or the last
                // query differs from the adapter's; otherwise the existing pages are kept.
                if (this.activity.viewPager.getAdapter() == null
                        || AppConfig.forceRefresh
                        || !AppConfig.lastQuery.equals(this.activity.pagerAdapter.query)) {
                    this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
                }
                this.activity.viewPager.setCurrentItem(AppConfig.playPos);
            } catch (Exception e) {
                // If binding or moving fails, the adapter is refreshed and the move is tried once
                // more.
                this.activity.pagerAdapter.refresh();
                this.activity.viewPager.setCurrentItem(AppConfig.playPos);
            }
            // Runs only when volume control is on, the bar is visible and its progress differs
            // from the stream volume. The bar then animates over 400 ms to the stream value, while
            // AnimatorStateListener blocks volume writes.
            if (Boolean.TRUE.equals((this.activity.prefs.hasVolumeControl() && this.activity.volumeBar.getVisibility() == View.VISIBLE))
                    && this.activity.volumeBar.getProgress() != this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                ValueAnimator animator = ValueAnimator.ofInt(new int[]{this.activity.volumeBar.getProgress(), this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)});
                animator.setDuration(400);
                animator.addUpdateListener(new com.applovin.exoplayer2.ui.AnimatorUpdateCallback(this, 4));
                animator.addListener(new AnimatorStateListener(this));
                animator.start();
            }
        }
    }
}
