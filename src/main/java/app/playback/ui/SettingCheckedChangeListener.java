package app.playback.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.SettingActivity;

/**
 * Listener for setting switches. Action 0 stores the startup-dialog choice in the preferences.
 * Action 1 posts the activity's engTranslationEvent and action 2 its engTransliterationEvent,
 * each with the new checked value. The same posted object is reused, so the value on it is only
 * the latest one.
 */
public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int action;

    public SettingCheckedChangeListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0: {
                // The preference name and key must match what the startup dialog reads. The value
                // is written asynchronously with apply().
                Context baseContext = this.activity.getBaseContext();
                SharedPreferences.Editor editor = baseContext.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dontShowStartupSettingDialog", isChecked);
                editor.apply();
                break;
            }
            case 1:
                Log.d("TAG", "onCheckedChanged: " + isChecked);
                // The value is set before the post, so handlers that receive the object see the
                // new state.
                this.activity.engTranslationEvent.value = isChecked;
                EventBus.getDefault().post(this.activity.engTranslationEvent);
                SettingActivity.setViewVisible(this.activity.engTranslationPreviewText, isChecked);
                break;
            default:
                Log.d("TAG", "onCheckedChanged BNN 2nd: " + isChecked);
                this.activity.engTransliterationEvent.value = isChecked;
                EventBus.getDefault().post(this.activity.engTransliterationEvent);
                SettingActivity.setViewVisible(this.activity.engTransliterationPreviewText, isChecked);
                break;
        }
    }
}
