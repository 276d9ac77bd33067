/*
 * Dispatches clicks in the settings screen by an action code fixed at construction, acting on the
 * SettingActivity it holds. The codes close the screen with a slide animation, dismiss or show its
 * dialogs, start a rewarded ad through HomeActivity, or switch text alignment. The alignment codes
 * tint the chosen button, clear the other and post a TextHolder carrying "center" or "right" on
 * the default EventBus for whatever renders the text.
 */
package app.playback.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.model.TextHolder;
import helpers.AttrResolver;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (action) {
            case 0:
                // overridePendingTransition is called right after finish so the slide pair
                // replaces the default exit animation; any exception only shows a toast.
                try {
                    settingActivity.finish();
                    settingActivity.overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
                    return;
                } catch (Exception e) {
                    Toast.makeText(settingActivity, "Error Occured", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Codes 1 and 4 both dismiss the font size dialog, and codes 2 and 3 both dismiss the
            // translation dialog.
            case 1:
                settingActivity.fontSizeDialog.dismiss();
                return;

            case 2:
                settingActivity.translationDialog.dismiss();
                return;
            case 3:
                settingActivity.translationDialog.dismiss();
                return;
            case 4:
                settingActivity.fontSizeDialog.dismiss();
                return;
            case 5:

                HomeActivity.showRewardedAd(settingActivity);
                return;
            case 6:
                // The highlight color comes from the theme attribute bgMuted resolved against the
                // button, so it follows the current theme; the other button gets a tint with zero
                // alpha, which hides its background.
                int centerColor=AttrResolver.resolveColor(R.attr.bgMuted,this.activity.centerAlignButton);
                this.activity.centerAlignButton.setBackgroundTintList(ColorStateList.valueOf(centerColor));
                this.activity.rightAlignButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
                TextHolder holder = new TextHolder("center");
                EventBus.getDefault().post(holder);

                return;
            case 7:
                int rightColor=AttrResolver.resolveColor(R.attr.bgMuted,this.activity.rightAlignButton);
                this.activity.rightAlignButton.setBackgroundTintList(ColorStateList.valueOf(rightColor));
                this.activity.centerAlignButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
                TextHolder holderRight = new TextHolder("right");
                EventBus.getDefault().post(holderRight);
                return;
            case 8:
               this.activity.aboutDialog.show();
                return;
            default:
                this.activity.aboutDialog.dismiss();
                return;
        }
    }
}
