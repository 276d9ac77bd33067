/*
 * Swaps a zikar row's icon when one of its fields gains or loses focus: the delete icon while
 * focused, the drag indicator otherwise. Both mode branches do the same work, so ZikarAdapter's 0
 * for the text field and 1 for the limit field only tell the listeners apart.
 */
package app.playback.ui;

import android.view.View;

import ixvinex.soft.islamic.surahjumma.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final int mode;
    public final ZikarViewHolder holder;

    public FocusHighlightListener(ZikarViewHolder holderIn, int modeIn) {
        mode = modeIn;
        holder = holderIn;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                holder.zikarIcon.setImageResource(hasFocus ? R.drawable.ic_delete_forever : R.drawable.ic_drag_indicator);
                break;
            default:
                holder.zikarIcon.setImageResource(hasFocus ? R.drawable.ic_delete_forever : R.drawable.ic_drag_indicator);
                break;
        }
    }
}
