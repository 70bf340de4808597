package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

import app.listeners.SlidingPanelListener;

/**
 * Animator updates of the app (kind 4: moves the player's volume bar to the animated value).
 */
public final class AnimatorUpdateCallback implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 4:
                ((SlidingPanelListener) target).activity.volumeBar.setProgress((Integer) animator.getAnimatedValue());
                break;
            default:
                break;
        }
    }
}
