/*
 * Tests the ad and premium flow across HomeActivity, MainActivity and PremiumUtils. The ad objects
 * live in static HomeActivity fields, the home screen's creation loads them, and interstitials
 * stand between a tap and the next screen. Rewarded ads grant free premium only when a reward is
 * delivered, and a timestamp in the "Premium" preferences decides whether premium is active. Each
 * test starts from TestSupport.reset and builds only the activities it needs. Navigation is
 * observed through the application shadow's queue of started activities.
 */
package ixvinex.soft.islamic.surahjumma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.playback.ui.AdEventListener;
import app.playback.ui.DuaThemeViewHolder;
import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.util.PremiumUtils;

/** The stand-in ad SDK, the rewarded free premium and the premium dialogs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PremiumAndAdsTest {
    /**
     * The "Premium" preferences are read directly so tests can plant stamps and check what the app
     * stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences premium = app.getSharedPreferences("Premium", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static MainActivity dua() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String started() {
        // Each call takes the next intent off the queue, so repeated calls do not see the same
        // start twice. It returns null when nothing was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static DuaThemeViewHolder theme(MainActivity main, int position) {
        return (DuaThemeViewHolder) main.themesRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeStartInitialisesSdkAndLoadsBothAds() {
        home();
        // Creating the home screen is enough for both static ads to report ready.
        assertTrue(HomeActivity.interstitialAd.isReady());
        assertTrue(HomeActivity.rewardedAd.isReady());
    }

    @Test
    public void interstitialOpensPendingScreenWhenHiddenAfterOneFreePass() {
        HomeActivity home = home();
        // The first navigation goes straight through without showing an ad, and the interstitial
        // stays ready for later.
        home.findViewById(R.id.tasbeehBtn).performClick();
        assertEquals(TasbeehActivity.class.getName(), started());
        assertTrue(HomeActivity.interstitialAd.isReady());

        // The second navigation shows the interstitial and holds back the start. The start runs on
        // the looper once the ad is hidden, and the first-ad time is stored at that point.
        home.findViewById(R.id.goToDuaBtnId).performClick();
        assertNull(started());
        idle(0);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(app.getSharedPreferences("first_ad_perfs", 0).contains("firstAdShownTimeMillis"));

        // From then on every navigation is held back behind the interstitial in the same way.
        home.findViewById(R.id.tasbeehBtn).performClick();
        assertNull(started());
        idle(0);
        assertEquals(TasbeehActivity.class.getName(), started());

        MainActivity main = dua();
        ArrayList<View> found = new ArrayList<>();
        // The reading screen's settings button is found by its content description rather than by
        // its id.
        main.getWindow().getDecorView().findViewsWithText(found, "Settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertNull(started());
        idle(0);
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void watchAdButtonsToastWhileNoAdIsReady() {
        MainActivity main = dua();
        // With no rewarded ad object (home never built), the watch button shows the error toast.
        main.expiredDialogWatchRewardAdButton.performClick();
        assertEquals("Error playing video. Try again after a few seconds or close & reopen the app", ShadowToast.getTextOfLatestToast());

        home();
        // After the home screen loads the ad, the first tap uses it up: the ad is no longer ready
        // and no new toast appears, since the count of 1 is the earlier error toast. A second tap
        // with the ad not ready shows the not-yet-loaded toast.
        DeviceUtils.watchRewardAdButton.performClick();
        assertFalse(HomeActivity.rewardedAd.isReady());
        assertEquals(1, ShadowToast.shownToastCount());
        DeviceUtils.watchRewardAdButton.performClick();
        assertEquals("The video is not yet loaded. Please try again after a few seconds.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardGrantsPremiumClosesDialogAndUnlocksThemes() {
        home();
        MainActivity main = dua();
        main.findViewById(R.id.duaBgThemeBtn).performClick();
        idle(100);
        assertEquals("Vintage Paper", theme(main, 1).childText.getText().toString());
        assertEquals(View.VISIBLE, theme(main, 1).checkIconParent.getVisibility());
        // Tapping a locked theme opens the premium dialog instead of applying the theme.
        theme(main, 1).cardView.performClick();
        Dialog dialog = (Dialog) DeviceUtils.premiumDialogHelper.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, main.duaBackgroundImage.getVisibility());

        dialog.findViewById(R.id.dialogWatchRewardAdBtn).performClick();
        // Watching uses up the rewarded ad, but premium is granted only once deliverRewardForTest
        // delivers the reward.
        assertFalse(HomeActivity.rewardedAd.isReady());
        idle(0);
        assertFalse(PremiumUtils.isPremium(main));
        HomeActivity.rewardedAd.deliverRewardForTest();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(PremiumUtils.isPremium(main));
        assertTrue(premium.getBoolean("freePremiumEnabled", false));
        // Free premium is stored twice, as a boolean and as the string "yes".
        assertEquals("yes", premium.getString("freePremiumEnabledString", null));
        assertNotEquals(View.VISIBLE, theme(main, 1).checkIconParent.getVisibility());

        theme(main, 1).cardView.performClick();
        idle(100);
        assertEquals(1, app.getSharedPreferences("APP_SETTING_PREFS", 0).getInt("activeDuaThemePosition", -1));
        assertEquals(View.VISIBLE, main.duaBackgroundImage.getVisibility());
    }

    @Test
    public void expiredFreePremiumShowsDialogWhoseDismissStoresDisabled() {
        long now = System.currentTimeMillis();
        // A stamp 87,000,000 ms old is past the free-premium window, so opening the reading screen
        // shows the expiry dialog, and dismissing it stores free premium as disabled.
        premium.edit().putLong("freePremiumTime", now - 87_000_000L).putBoolean("freePremiumEnabled", true)
                .putString("freePremiumEnabledString", "yes").commit();
        home();
        MainActivity main = dua();
        idle(100);
        assertTrue(main.freePremiumDialog.isShowing());
        main.freePremiumDialog.dismiss();
        idle(0);
        assertFalse(premium.getBoolean("freePremiumEnabled", true));

        // A stamp one hour old is still within the window, so no expiry dialog appears.
        premium.edit().putLong("freePremiumTime", now - 3_600_000L).commit();
        MainActivity running = dua();
        idle(100);
        assertFalse(running.freePremiumDialog.isShowing());
    }

    @Test
    public void premiumStampMissingFutureOrExpiredGivesFalseAndIsRemoved() {
        assertFalse(PremiumUtils.isPremium(app));
        long now = System.currentTimeMillis();
        // A stamp one minute in the future and one 87,000,000 ms in the past both count as not
        // premium, and each is removed from the preferences.
        for (long stamp : new long[] {now + 60_000L, now - 87_000_000L}) {
            premium.edit().putLong("freePremiumTime", stamp).commit();
            assertFalse(PremiumUtils.isPremium(app));
            assertFalse(premium.contains("freePremiumTime"));
        }
        // At 86,990,000 ms, ten seconds younger than the expired stamp, premium holds and the
        // stamp is kept, so the limit lies between these two ages.
        premium.edit().putLong("freePremiumTime", now - 86_990_000L).commit();
        assertTrue(PremiumUtils.isPremium(app));
        assertTrue(premium.contains("freePremiumTime"));
    }

    @Test
    public void failedLoadRetriesAfterDoublingDelayCappedAt64Seconds() {
        HomeActivity home = home();
        AdEventListener listener = new AdEventListener(home);
        // The retry delay doubles from 2 s and stays at 64 s. Each pass installs a fresh unloaded
        // ad, so only the scheduled retry can make it ready. Idling one millisecond short and then
        // one more shows the retry fires exactly at the delay. The same listener keeps count
        // across the failures.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            HomeActivity.interstitialAd = new MaxInterstitialAd("id", home);
            listener.onAdLoadFailed("id", null);
            idle(seconds * 1000 - 1);
            assertFalse(HomeActivity.interstitialAd.isReady());
            idle(1);
            assertTrue(HomeActivity.interstitialAd.isReady());
        }
    }
}
