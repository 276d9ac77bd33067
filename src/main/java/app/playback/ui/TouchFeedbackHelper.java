/*
 * Drives drag-to-reorder for the list: items can be dragged up or down but not swiped, and each
 * move is reported to the ZikarDataSource by adapter positions. While dragged, an item is lifted
 * above its siblings and follows the finger. When released, its elevation, offset and card scale
 * are reset. Auto-scroll near the edges grows with how far the item is past the bound and with how
 * long the drag has lasted.
 */
package app.playback.ui;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import anim.ScrollInterpolator;

import ixvinex.soft.islamic.surahjumma.R;

public final class TouchFeedbackHelper extends ItemTouchHelper.Callback {
    public final ZikarDataSource callback;
    /**
     * -1 means the value has not been read yet; computeScrollDelta fills it from a dimension
     * resource on first use.
     */
    public int maxDragScrollPerFrame = -1;
    public static final ScrollInterpolator timeInterpolator = new ScrollInterpolator(1);
    public static final ScrollInterpolator distanceInterpolator = new ScrollInterpolator(2);

    public TouchFeedbackHelper(ZikarDataSource defaultTouchCallback) {
        this.callback = defaultTouchCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging from
        // the new spot.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(android.graphics.Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        drawItem(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearItem(viewHolder);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        return computeScrollDelta(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
    }

    public static void drawItem(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isActive) {
        View view = viewHolder.itemView;
        // The tag is set only once per drag, so the original elevation saved on the first active
        // frame is not overwritten by the raised value.
        if (isActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float originalElevation = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float elevation = ViewCompat.getElevation(childAt);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            // One above the highest sibling keeps the dragged view drawn on top; for example,
            // siblings at 2 and 4 give 5.
            ViewCompat.setElevation(view, maxElevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    public final void clearItem(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Elevation is restored only from a Float tag. The tag is then cleared so the next drag
        // saves a fresh value.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float floatValue = ((Float) tag).floatValue();
            ViewCompat.setElevation(view, floatValue);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        if (viewHolder instanceof ZikarViewHolder) {
            ZikarViewHolder touchViewHolder = (ZikarViewHolder) viewHolder;
            ((ZikarDataSource) this.callback).getClass();
            View targetView = touchViewHolder.zikarCard;
            targetView.setScaleX(1.0f);
            targetView.setScaleY(1.0f);
        }
    }

    public final int computeScrollDelta(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStart) {
        int maxScroll = this.maxDragScrollPerFrame;
        if (maxScroll == -1) {
            maxScroll = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
            this.maxDragScrollPerFrame = maxScroll;
        }
        // The distance part is the sign of the overshoot times the cached maximum, scaled by the
        // overshoot as a fraction of the view size, capped at 1.
        int signum = (int) (((int) Math.signum(outOfBounds)) * maxScroll * distanceInterpolator.getInterpolation(Math.min(1.0f, (Math.abs(outOfBounds) * 1.0f) / viewSize)));
        float timeRatio = 1.0f;
        // The time factor ramps linearly over the first 2000 ms, so 500 ms gives 0.25; after that
        // it stays at 1.
        if (msSinceStart <= 2000) {
            timeRatio = ((float) msSinceStart) / 2000.0f;
        }
        int interpolation = (int) (signum * timeInterpolator.getInterpolation(timeRatio));
        // A zero result is replaced by 1 for a positive overshoot and by −1 otherwise, so every
        // call scrolls at least one pixel.
        return interpolation == 0 ? outOfBounds > 0 ? 1 : -1 : interpolation;
    }
}
