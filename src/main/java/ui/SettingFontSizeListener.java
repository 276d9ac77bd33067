package ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.garvavan.StartupDialogBinder;
import app.model.FontSizeChangedEvent;
import ixvinex.soft.islamic.surahjumma.SettingActivity;

/**
 * The font size bar: the size is the progress + 20 sp. It resizes the preview, stores "fontSize"
 * and tells the reading list. Kind 0 serves the settings screen, kind 1 the startup dialog.
 */
public final class SettingFontSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final int kind;

    public SettingFontSizeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is 20 sp; progress 16 gives 36 sp.
        int size = progress + 20;
        // Any kind but 0 casts owner to StartupDialogBinder.
        TextView preview = kind == 0 ? ((SettingActivity) owner).fontSizePreviewText : ((StartupDialogBinder) owner).fontSizePreviewText;
        preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // fromUser is not checked, so setProgress calls made after this listener is set also store
        // and post.
        seekBar.getContext().getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit().putInt("fontSize", size).apply();
        EventBus.getDefault().post(new FontSizeChangedEvent());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
