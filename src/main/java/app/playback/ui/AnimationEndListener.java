/*
 * Animator end listener that only forwards onAnimationEnd to the adapter's default and adds no
 * behavior of its own.
 */
package app.playback.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
    }
}
