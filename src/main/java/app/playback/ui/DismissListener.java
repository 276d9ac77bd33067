/*
 * Runs when the startup setting dialog is dismissed. It dismisses startupSettingDialog and counts
 * the dismissal in APP_SETTING_PREFS, but only on devices that are not tablets. It then compares
 * the stored theme with the theme captured when the listener was built, and on a difference it
 * posts ThemeChangeEvent and recreates the activity.
 */
package app.playback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Objects;

import app.primitives.DeviceUtils;
import app.model.ThemeChangeEvent;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public final String initialValue;

    public DismissListener(HomeActivity act, String intValue) {
        activity = act;
        this.initialValue = intValue;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.startupSettingDialog.dismiss();
        String language = AppConfigProvider.language;
        int times = AppSettings.getStartupDialogDismissCount(activity.getBaseContext());
        // On tablets the counter is never increased, so any limit based on
        // numOfTimesStartupSettingDialogDismissed does not advance there.
        if (!DeviceUtils.isTablet(activity.getBaseContext())) {
            Context baseContext = activity.getBaseContext();
            SharedPreferences.Editor editor = baseContext.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
            editor.putInt("numOfTimesStartupSettingDialogDismissed", times + 1);
            editor.apply();
        }
        String storedTheme = AppSettings.getTheme(activity.getBaseContext());
        // initialValue is the theme at the time the listener was made; Objects.equals also treats
        // two nulls as unchanged, so the activity is recreated only on a real change.
        if (!Objects.equals(initialValue, storedTheme)) {
            ThemeChangeEvent themeChangeEvent = new ThemeChangeEvent();
            EventBus.getDefault().post(themeChangeEvent);
            activity.recreate();
        }
    }
}
