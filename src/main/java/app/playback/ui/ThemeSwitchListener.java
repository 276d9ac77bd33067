/*
 * Switches the app theme when one of three theme switches changes. themeName holds the theme in
 * effect when the listener was built. The kind picks system_default_theme, white or dark. If the
 * chosen theme differs from themeName, a ThemeChangeEvent with the new name is posted on the
 * default EventBus and the activity is recreated so it redraws.
 */
package app.playback.ui;

import android.widget.CompoundButton;

import java.util.Objects;

import app.model.ThemeChangeEvent;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.SettingActivity;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public final int kind;
    public final String themeName;

    public ThemeSwitchListener(SettingActivity settingActivity, String themeName, int kind) {
        this.kind = kind;
        this.activity = settingActivity;
        this.themeName = themeName;
    }


    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is not read, so unchecking a switch triggers the same change as checking it.
        switch (this.kind) {
            case 0:
                if (!Objects.equals(this.themeName, "system_default_theme")) {
                    ThemeChangeEvent themeChangeEvent = new ThemeChangeEvent();
                    themeChangeEvent.value = "system_default_theme";
                    EventBus.getDefault().post(themeChangeEvent);
                    // The event is posted before recreate, so it goes out before the activity is
                    // torn down.
                    activity.recreate();
                    return;
                }
                return;
            case 1:
                if (!Objects.equals(this.themeName, "white")) {
                    ThemeChangeEvent lightThemeEvent = new ThemeChangeEvent();
                    lightThemeEvent.value = "white";
                    // Only this branch saves the choice through AppSettings.setTheme before
                    // posting.
                    AppSettings.setTheme(this.activity.getBaseContext(), "white");
                    EventBus.getDefault().post(lightThemeEvent);
                    activity.recreate();
                    return;
                }
                return;
            default:
                if (!Objects.equals(this.themeName, "dark")) {
                    ThemeChangeEvent darkThemeEvent = new ThemeChangeEvent();
                    darkThemeEvent.value = "dark";
                    EventBus.getDefault().post(darkThemeEvent);
                    activity.recreate();
                }
        }
    }
}
