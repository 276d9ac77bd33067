package app.playback.ui;

/**
 * The adapter side of drag-to-reorder.
 */
public interface ZikarDataSource {
    /**
     * Called with the dragged row's old and new adapter positions.
     */
    void onItemMove(int fromPosition, int toPosition);
}
