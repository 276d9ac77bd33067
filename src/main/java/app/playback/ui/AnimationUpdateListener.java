/*
 * Copies each animated value of a ValueAnimator into HomeActivity's shared splash progress bar, so
 * the animator must produce Integer values or the cast fails.
 */
package app.playback.ui;

import android.animation.ValueAnimator;

import ixvinex.soft.islamic.surahjumma.HomeActivity;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        HomeActivity.splashProgressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
