/*
 * Attaches listener objects to the counter views once, in the constructor. The two ClickDispatcher
 * instances get the same views in a different order. DialogAction kinds 0 to 2 share the reset
 * dialog, and CounterClick kinds 0 and 1 get the context. It then shows the shared counter value
 * from AppConfigProvider.
 */
package counter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.garvavan.ClickDispatcher;
import app.garvavan.CounterClick;
import app.garvavan.DialogAction;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

/**
 * Builds the reading screen's small counter: the counter button raises the sheet and the hide
 * button lowers it, plus and minus count, reset asks in its dialog.
 */
public final class CounterController {
    @SuppressLint("DefaultLocale")
    public CounterController(Context context, RelativeLayout counterBody, LinearLayout showCounterButton, RelativeLayout menuContent, ImageButton hideButton, RelativeLayout incButton, ImageButton decButton, ImageButton resetButton, Dialog resetDialog, RelativeLayout cancelButton, RelativeLayout confirmButton, TextView counterText) {
        showCounterButton.setOnClickListener(new ClickDispatcher(this, counterBody, menuContent, showCounterButton));
        // Same three views as the show button's dispatcher, but with the last two passed in the
        // opposite order.
        hideButton.setOnClickListener(new ClickDispatcher(this, counterBody, showCounterButton, menuContent));
        incButton.setOnClickListener(new CounterClick(context, 0));
        decButton.setOnClickListener(new CounterClick(context, 1));
        resetButton.setOnClickListener(new DialogAction(resetDialog, 2));
        cancelButton.setOnClickListener(new DialogAction(resetDialog, 0));
        confirmButton.setOnClickListener(new DialogAction(resetDialog, 1));
        // "%02d" pads to two digits: 7 shows as "07", while 123 stays "123".
        counterText.setText(String.format("%02d", AppConfigProvider.getInstance().counterValue));
    }
}
