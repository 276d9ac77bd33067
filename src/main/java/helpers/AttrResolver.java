package helpers;

import android.util.TypedValue;
import android.view.View;

public final class AttrResolver {
    /**
     * The colour that the attribute has in the theme of the view's context.
     */
    public static int resolveColor(int attr, View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        // The result of resolveAttribute is ignored, so data is read even when the attribute was
        // not found.
        return value.data;
    }
}
