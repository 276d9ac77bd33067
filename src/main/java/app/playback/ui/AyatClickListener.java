/*
 * Handles taps on rows of the ayat list. Kind 0 flips the expanded flag of the row's item and
 * redraws the list. Any other kind posts an ActiveAyatEvent on the default EventBus with that
 * item's position and start time. The adapter and row index are fixed at construction, so the
 * index must still match the adapter's items when the tap arrives.
 */
package app.playback.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import model.ActiveAyatEvent;

public final class AyatClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final AyatListAdapter adapter;

    public AyatClickListener(AyatListAdapter ayatListAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = ayatListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AyatListAdapter ayatListAdapter = this.adapter;
                // isExpanded is unboxed for this test, so a null flag would throw
                // NullPointerException.
                if (ayatListAdapter.items.get(this.position).isExpanded) {
                    ayatListAdapter.items.get(this.position).isExpanded = Boolean.FALSE;
                } else {
                    ayatListAdapter.items.get(this.position).isExpanded = Boolean.TRUE;
                }
                ayatListAdapter.notifyDataSetChanged();
                return;
            default:
                AyatListAdapter rowAdapter = this.adapter;
                EventBus.getDefault().post(new ActiveAyatEvent(rowAdapter.items.get(this.position).position, rowAdapter.items.get(this.position).startTime, Boolean.TRUE));
        }
    }
}
