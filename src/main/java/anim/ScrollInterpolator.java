/*
 * Maps animation progress t from 0 to 1 onto an eased fraction using a fifth-power curve.
 */
package anim;

import android.view.animation.Interpolator;

/**
 * Kind 1 starts slowly (t^5); kind 2 ends slowly ((t - 1)^5 + 1).
 */
public final class ScrollInterpolator implements Interpolator {
    public final int kind;

    public ScrollInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 1) {
            return t * t * t * t * t;
        }
        // Every kind except 1 takes this curve; t = 0.5 gives -0.03125 + 1 = 0.96875.
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    }
}
