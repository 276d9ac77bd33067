package app.listeners;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.garvavan.CounterScreen;
import events.AddZikarEvent;

/**
 * Kind 4 is the add card of the zikar list: it asks for the add dialog. Kind 5 is the counter's
 * plus button: it advances the count as a user tap.
 */
public final class ZikarRowListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ZikarRowListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind but 4 casts owner to CounterScreen, so those kinds need a CounterScreen as
        // owner.
        switch (kind) {
            case 4:
                EventBus.getDefault().post(new AddZikarEvent());
                break;
            default:
                ((CounterScreen) owner).advance(true);
        }
    }
}
