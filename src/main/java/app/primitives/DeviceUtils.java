package app.primitives;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import java.net.NetworkInterface;
import java.util.Collections;

import dialog.PremiumDialogHelper;

/**
 * Device checks, and the dialogs and premium button that the screen built last hands to its
 * listeners.
 */
public final class DeviceUtils {
    public static PremiumDialogHelper premiumDialogHelper;
    public static RelativeLayout watchRewardAdButton;
    public static Dialog addZikarDialog;
    public static Dialog confirmDeleteDialog;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A smallest width of 600 dp or more counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        // A 411 dp smallest width is a phone; exactly 600 dp already counts as a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * True until an interstitial has been closed once (AdEventListener stores that moment).
     */
    public static boolean isFirstLaunch(Context context) {
        // Only the key's presence is tested, not its value.
        return !context.getSharedPreferences("first_ad_perfs", Context.MODE_PRIVATE).contains("firstAdShownTimeMillis");
    }

    /**
     * Needs no context: true while some network interface other than loopback is up.
     */
    public static boolean isNetworkAvailable() {
        try {
            // Up does not prove internet access. A null interface list throws inside
            // Collections.list and, like any error, gives false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
