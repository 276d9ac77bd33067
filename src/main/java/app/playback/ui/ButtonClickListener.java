package app.playback.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.MainActivity;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.TasbeehActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

/**
 * The home screen's buttons: 0 opens the donation link, 1 is the test crash, 2 shows the remove-ad
 * dialog, 3 shares the store link, 4 opens the tasbeeh, 5 opens the store page to rate, 6 opens
 * the dua, 7 closes the remove-ad dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ButtonClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Built on every click but used only by kinds 3 and 5; it carries this app's own package
        // name.
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.donate_link))));
                break;
            // Kind 1 crashes the app on purpose; nothing here catches the exception.
            case 1:
                throw new RuntimeException("Test Crash");
            case 2:
                activity.removeAdDialog.show();
                break;
            case 3:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
                activity.startActivity(Intent.createChooser(shareIntent, "Share App Link via"));
                break;
            case 4:
                open("tasbeeh", TasbeehActivity.class);
                break;
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;
            case 6:
                open("main", MainActivity.class);
                break;
            // Any kind outside 0 to 6 lands here and dismisses the remove-ad dialog.
            default:
                activity.removeAdDialog.dismiss();
        }
    }

    /**
     * As MainActivity.goToSetting: with an ad ready the screen opens when the ad is hidden, except
     * for the one first-launch pass; else it opens at once.
     */
    private void open(String screen, Class screenClass) {
        try {
            // Without a ready ad or an interface that is up, the screen opens at once below.
            if (HomeActivity.interstitialAd.isReady() && DeviceUtils.isNetworkAvailable()) {
                // The first-launch pass skips the ad once: adAllowed goes false so the next open
                // shows it, and the skip still counts.
                if (DeviceUtils.isFirstLaunch(activity.getBaseContext()) && AppConfigProvider.getInstance().adAllowed) {
                    AppConfigProvider.getInstance().adAllowed = false;
                    AppConfigProvider.getInstance().interstitialCount++;
                } else {
                    // Returns without starting the screen; currentActivity and screenAfterAd tell
                    // the ad's hidden handler where to go.
                    HomeActivity.interstitialAd.showAd();
                    AppConfigProvider.currentActivity = activity;
                    AppConfigProvider.screenAfterAd = screen;
                    AppConfigProvider.duaActivityClass = MainActivity.class;
                    AppConfigProvider.tasbeehActivityClass = TasbeehActivity.class;
                    return;
                }
            }
        } catch (Exception e) {
        }
        activity.startActivity(new Intent(activity, screenClass));
    }
}
