package app.playback.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import app.model.CheckFlag;
import app.model.LayoutFlag;
import app.model.OptionFlag;
import app.model.StartupFlag;
import app.model.ThemeFlag;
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
                StartupFlag startupFlag = (StartupFlag) this.payload;
                startupFlag.value = isChecked;
                EventBus.getDefault().post(startupFlag);
                SettingActivity.setViewVisible(((SettingActivity) this.target).persianTranslationPreviewText, isChecked);
                return;
            case 1:
                Log.d("TAG", "onCheckedChanged: Hindi Transliteration");
                LayoutFlag layoutFlag = (LayoutFlag) this.payload;
                layoutFlag.value = isChecked;
                EventBus.getDefault().post(layoutFlag);
                SettingActivity.setViewVisible(((SettingActivity) this.target).hindiTransliterationPreviewText, isChecked);
                return;
            case 2:
                OptionFlag optionFlag = (OptionFlag) this.payload;
                optionFlag.value = isChecked;
                EventBus.getDefault().post(optionFlag);
                SettingActivity.setViewVisible(((SettingActivity) this.target).urduHindiRomanPreviewText, isChecked);
                return;
            case 3:
                Log.d("TAG", "onCheckedChanged: Urdu Translation");
                CheckFlag checkFlag = (CheckFlag) this.payload;
                checkFlag.value = isChecked;
                EventBus.getDefault().post(checkFlag);
                SettingActivity.setViewVisible(((SettingActivity) this.target).urduTranslationPreviewText, isChecked);
                return;
            case 4:
                Log.d("TAG", "onCheckedChanged: Translation");
                ThemeFlag themeFlag = (ThemeFlag) this.payload;
                themeFlag.value = isChecked;
                EventBus.getDefault().post(themeFlag);
                SettingActivity.setViewVisible(((SettingActivity) this.target).hindiTranslationPreviewText, isChecked);
                return;
            default:
                Context context = (Context) this.payload;
                SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
                editor.putBoolean("dontShowStartupSettingDialog", isChecked);
                editor.apply();
        }
    }
}
