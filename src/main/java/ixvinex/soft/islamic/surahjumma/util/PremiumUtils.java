/*
 * Treats the user as premium while the "freePremiumTime" timestamp in the "Premium" preferences is
 * set, not in the future, and less than 87000 seconds old. Otherwise it removes that key and
 * returns false.
 */
package ixvinex.soft.islamic.surahjumma.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PremiumUtils {
    public final static Boolean premiumOverride = false;
    public static Boolean isPremium(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Premium", Context.MODE_PRIVATE);
        long freeTime = preferences.getLong("freePremiumTime", 0);
        long currentTime = System.currentTimeMillis();
        // Elapsed whole seconds: a timestamp 87,000,000 ms old gives 87000 and fails.
        long freeTimeRemaining = (currentTime - freeTime) / 1000;
        if (premiumOverride == true) {
            return true;
        }

        if (freeTime != 0 && freeTime <= currentTime && freeTimeRemaining < 87000) {
            return true;
        } else {
            context.getSharedPreferences("Premium", Context.MODE_PRIVATE).edit().remove("freePremiumTime").apply();
            return false;
        }
    }
}
