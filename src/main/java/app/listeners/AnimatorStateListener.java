/*
 * Turns off the player's volume writes while a volume-bar animation runs, and turns them back on
 * when it ends or is cancelled. This stops animated progress updates from being sent to the audio
 * stream.
 */
package app.listeners;

import android.animation.Animator;

public final class AnimatorStateListener implements Animator.AnimatorListener {
    public final SlidingPanelListener panel;

    public AnimatorStateListener(SlidingPanelListener slidingPanelListener) {
        this.panel = slidingPanelListener;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.panel.activity.volumeEnabled = Boolean.TRUE;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.panel.activity.volumeEnabled = Boolean.TRUE;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.panel.activity.volumeEnabled = Boolean.FALSE;
    }
}
