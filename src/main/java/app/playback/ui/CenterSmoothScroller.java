/*
 * Smooth scroller that stops the target item with its top quarter line on the list's top quarter
 * line, at a speed chosen by variant.
 */
package app.playback.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final int variant;
 public CenterSmoothScroller(Context context, int variant) {
  super(context);
        this.variant = variant;
    }

 /**
  * Every variant uses the same offset. For example, a box of 0 to 1000 and an item at 600 to 800
  * give 250 − 650 = −400, which moves the item up 400 px.
  */
 @Override public final int calculateDtToFit(int start, int end, int boxStart, int boxEnd, int position) {
        switch (variant) {
            case 0: return (boxEnd - boxStart) / 4 + boxStart - ((end - start) / 4 + start);
            case 1: return (boxEnd - boxStart) / 4 + boxStart - ((end - start) / 4 + start);
            default: return (boxEnd - boxStart) / 4 + boxStart - ((end - start) / 4 + start);
        }

 }

 /**
  * Returns milliseconds per pixel, so a larger numerator scrolls slower: variant 1 is the fastest
  * and variant 0 the slowest.
  */
 @Override public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        switch (variant) {
            case 0: return 500.0F / metrics.densityDpi;
            case 1: return 10.0F / metrics.densityDpi;
            default: return 350.0F / metrics.densityDpi;
        }
    }
}
