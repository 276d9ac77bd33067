package ui;

import android.view.View;
import android.widget.Toast;

import ixvinex.soft.islamic.surahjumma.TasbeehActivity;

/**
 * A long press on the save button tells what it does.
 */
public final class SaveLongClickListener implements View.OnLongClickListener {
    public final TasbeehActivity activity;

    public SaveLongClickListener(TasbeehActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(activity, "Save the zikar list", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
