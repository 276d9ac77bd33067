/*
 * Runs one action per click, chosen by kind, using the TasbeehActivity's public views and zikar
 * adapter and the dialogs held in static DeviceUtils fields. Kinds 6 and 8 persist the list
 * through AppSettings.setZikars. Kind 9 does not store the new zikar itself; it posts a
 * LabeledCount for a subscriber. The DeviceUtils dialogs must be assigned before kinds 0, 1, 8 or
 * 9 run.
 */
package ui;

import android.annotation.SuppressLint;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import app.model.ContentSource;
import app.model.LabeledCount;
import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.TasbeehActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

/**
 * The tasbeeh screen's buttons: 0 cancels the add dialog, 1 cancels the delete dialog, 2 opens the
 * counter themes, 3 leaves the screen, 4 opens the zikar list, 5 closes it, 6 saves it and closes,
 * 7 asks for the rewarded ad, 8 deletes the zikar picked for deletion, 9 adds the typed zikar.
 */
public final class TasbeehClickListener implements View.OnClickListener {
    public final TasbeehActivity activity;
    public final int kind;

    public TasbeehClickListener(TasbeehActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onClick(View view) {
        TasbeehActivity a = activity;
        switch (kind) {
            case 0:
                DeviceUtils.addZikarDialog.dismiss();
                break;
            case 1:
                DeviceUtils.confirmDeleteDialog.dismiss();
                break;
            case 2:
                a.counterThemeSheet.show();
                break;
            case 3:
                a.finish();
                break;
            case 4:
                a.zikarListDialog.show();
                break;
            case 5:
                a.zikarListDialog.dismiss();
                break;
            case 6:
                // Persists the list exactly as the adapter holds it now, then closes the dialog.
                AppSettings.setZikars(a.zikarAdapter.zikars, a.getBaseContext());
                a.zikarListDialog.dismiss();
                break;
            case 7:
                HomeActivity.showRewardedAd(a);
                break;
            case 8:
                // The delete button recorded the zikar's id in zikarIdToDelete.
                for (ContentSource zikar : a.zikarAdapter.zikars) {
                    if (Objects.equals(zikar.id, AppConfigProvider.zikarIdToDelete)) {
                        // Breaking right after remove keeps the for-each iterator from throwing
                        // ConcurrentModificationException. Only the first zikar with a matching id
                        // is removed.
                        a.zikarAdapter.zikars.remove(zikar);
                        break;
                    }
                }
                // The list is saved and redrawn even when no id matched, in which case it is
                // unchanged.
                AppSettings.setZikars(a.zikarAdapter.zikars, a.getBaseContext());
                a.zikarAdapter.notifyDataSetChanged();
                DeviceUtils.confirmDeleteDialog.dismiss();
                break;
            default:
                String name = a.addZikarNameEditText.getText().toString().trim();
                int limit;
                try {
                    // Blank or non-numeric text, or a number beyond int range, becomes 0 and fails
                    // the limit check; "abc" and "" both give 0.
                    limit = Integer.parseInt(a.addZikarLimitEditText.getText().toString().trim());
                } catch (NumberFormatException e) {
                    limit = 0;
                }
                // The name is checked first, so when both fields are wrong only the name error
                // shows.
                if (name.isEmpty()) {
                    showError(a, "Please enter the zikar");
                } else if (limit < 1) {
                    showError(a, "The limit must be a number of 1 or more");
                } else {
                    a.addZikarErrorLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new LabeledCount(name, limit));
                    // The fields are cleared only on success, so after an error the typed text
                    // stays for correction.
                    a.addZikarNameEditText.setText("");
                    a.addZikarLimitEditText.setText("");
                    DeviceUtils.addZikarDialog.dismiss();
                }
        }
    }

    private static void showError(TasbeehActivity a, String message) {
        a.addZikarErrorText.setText(message);
        a.addZikarErrorLayout.setVisibility(View.VISIBLE);
    }
}
