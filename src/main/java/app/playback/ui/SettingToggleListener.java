/*
 * Reacts to settings switches by a kind code fixed at construction. Kinds 0 to 4 treat target as
 * the SettingActivity and payload as one event object. Each change writes the switch state into
 * that event, posts it on the default EventBus and shows or hides the matching preview text. Any
 * other kind treats payload as a Context and stores the state under dontShowStartupSettingDialog
 * in the APP_SETTING_PREFS preferences. A payload or target of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.playback.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import app.model.ShowUrduTranslationEvent;
import app.model.ShowHindiTransliterationEvent;
import app.model.ShowUrduHindiRomanEvent;
import app.model.ShowPersianTranslationEvent;
import app.model.ShowHindiTranslationEvent;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.SettingActivity;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public SettingToggleListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The same event instance is reused and posted on every toggle, so a subscriber
                // that keeps it will see its value change on later toggles.
                ShowPersianTranslationEvent persianTranslationEvent = (ShowPersianTranslationEvent) this.payload;
                persianTranslationEvent.value = isChecked;
                EventBus.getDefault().post(persianTranslationEvent);
                // Preview visibility follows isChecked, so the settings screen mirrors the choice
                // at once.
                SettingActivity.setViewVisible(((SettingActivity) this.target).persianTranslationPreviewText, isChecked);
                return;
            case 1:
                Log.d("TAG", "onCheckedChanged: Hindi Transliteration");
                ShowHindiTransliterationEvent hindiTransliterationEvent = (ShowHindiTransliterationEvent) this.payload;
                hindiTransliterationEvent.value = isChecked;
                EventBus.getDefault().post(hindiTransliterationEvent);
                SettingActivity.setViewVisible(((SettingActivity) this.target).hindiTransliterationPreviewText, isChecked);
                return;
            case 2:
                ShowUrduHindiRomanEvent urduHindiRomanEvent = (ShowUrduHindiRomanEvent) this.payload;
                urduHindiRomanEvent.value = isChecked;
                EventBus.getDefault().post(urduHindiRomanEvent);
                SettingActivity.setViewVisible(((SettingActivity) this.target).urduHindiRomanPreviewText, isChecked);
                return;
            case 3:
                Log.d("TAG", "onCheckedChanged: Urdu Translation");
                ShowUrduTranslationEvent urduTranslationEvent = (ShowUrduTranslationEvent) this.payload;
                urduTranslationEvent.value = isChecked;
                EventBus.getDefault().post(urduTranslationEvent);
                SettingActivity.setViewVisible(((SettingActivity) this.target).urduTranslationPreviewText, isChecked);
                return;
            case 4:
                Log.d("TAG", "onCheckedChanged: Translation");
                ShowHindiTranslationEvent hindiTranslationEvent = (ShowHindiTranslationEvent) this.payload;
                hindiTranslationEvent.value = isChecked;
                EventBus.getDefault().post(hindiTranslationEvent);
                SettingActivity.setViewVisible(((SettingActivity) this.target).hindiTranslationPreviewText, isChecked);
                return;
            default:
                Context context = (Context) this.payload;
                // apply writes the preference asynchronously and reports no failure, unlike
                // commit.
                SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dontShowStartupSettingDialog", isChecked);
                editor.apply();
        }
    }
}
