/*
 * Exercises the home screen under Robolectric, each test building it from the launcher intent
 * resolved through the package manager. The tests cover the splash and ad load, the startup
 * settings dialog and how it stores theme, font size and the don't-show flag. They also cover the
 * remove-ads offer, the store, share and donate intents, opening the dua and tasbeeh screens
 * through the interstitial, and theme selection. Time runs on the main looper in simulated steps.
 * Results are read from the APP_SETTING_PREFS and first_ad_perfs preferences, static fields of
 * HomeActivity and AppConfigProvider, and the intents recorded by ShadowActivity.
 */
package ixvinex.soft.islamic.surahjumma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.model.ThemeChangeEvent;
import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

/** HomeActivity's jobs, each started from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Theme resource ids compared with getThemeResId to tell which theme a screen was built with.
     */
    private static final int DARK = R.style.Theme_MyApplication_dark, LIGHT = R.style.Theme_MyApplication_light;
    /**
     * Kept so tests can reach the activity that replaces one rebuilt after a theme change.
     */
    private ActivityController<HomeActivity> c;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher category to the manifest's activity and targets it by class name,
        // so a wrong launcher entry fails the first test.
        return i.setClassName(app, app.getPackageManager().resolveActivity(i, 0).activityInfo.name);
    }

    /** Starts the launcher; setup() idles the looper through the splash animation and the ad load. */
    private HomeActivity start() {
        c = Robolectric.buildActivity(HomeActivity.class, launcher()).setup();
        return c.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING_PREFS", 0);
    }

    private static float sp(int size) {
        // Converts sp to pixels with the current display metrics, to compare with getTextSize,
        // which reports pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    private static String next(ShadowActivity s) {
        Intent i = s.getNextStartedActivity();
        // Each call takes the next recorded start off ShadowActivity's queue, and null means
        // nothing else was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void launcherIntentStartsHomeWithItsButtons() {
        assertEquals(HomeActivity.class.getName(), launcher().getComponent().getClassName());
        HomeActivity a = start();
        for (View v : new View[] {a.goToDuaButton, a.tasbeehButton, a.shareButton, a.rateButton, a.removeAdButton}) {
            assertTrue(v.isShown());
        }
        assertEquals("Surah Jumma", a.appNameButtonText.getText().toString());
    }

    @Test
    public void splashShowsVersionAndClosesWhenTheAdHasLoaded() {
        // Only create() runs here, so the splash is still showing and its progress is 0.
        c = Robolectric.buildActivity(HomeActivity.class, launcher()).create();
        HomeActivity a = c.get();
        assertTrue(HomeActivity.splashDialog.isShowing());
        assertEquals("Version: 1.0 (1)", a.splashVersionText.getText().toString());
        assertEquals(0, HomeActivity.splashProgressBar.getProgress());
        assertSame(ResourcesCompat.getFont(a, R.font.poppins_regular), a.appNameHeaderText.getTypeface());
        assertEquals(sp(18), a.appNameButtonText.getTextSize(), 0.01f);
        assertEquals(25, a.appNameButtonText.getPaddingTop());
        // Completing the lifecycle idles through the ad load the splash waits for, which fills the
        // bar and moves on to the startup dialog.
        c.start().postCreate(null).resume().visible();
        assertEquals(HomeActivity.splashProgressBar.getMax(), HomeActivity.splashProgressBar.getProgress());
        assertFalse(HomeActivity.splashDialog.isShowing());
        assertEquals(View.INVISIBLE, HomeActivity.homeLoadingLayout.getVisibility());
        assertFalse(AppConfigProvider.getInstance().isEnabled);
        assertTrue(a.startupSettingDialog.isShowing());
    }

    @Test
    public void startupDialogStoresChoicesAndRebuildsInTheNewTheme() {
        HomeActivity a = start();
        assertTrue(a.startupSettingDialog.isShowing());
        a.darkThemeCard.performClick();
        assertEquals("dark", prefs().getString("theme", null));
        assertEquals(View.VISIBLE, a.darkCheckIconLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.lightCheckIconLayout.getVisibility());
        assertEquals(10, a.fontSizeSeekBar.getProgress());
        a.fontSizeSeekBar.setProgress(5);
        // Progress 5 is stored as font size 25, and the preview text is sized at 25 sp.
        assertEquals(25, prefs().getInt("fontSize", 0));
        assertEquals(sp(25), a.fontSizePreviewText.getTextSize(), 0.01f);
        a.dontShowAgainLayout.performClick();
        assertTrue(a.dontShowAgainCheckBox.isChecked());
        assertTrue(prefs().getBoolean("dontShowStartupSettingDialog", false));
        a.startupDoneButton.performClick();
        assertTrue(a.savingChangesDialog.isShowing());
        // Done shows the saving dialog for about 1.2 s, and then the screen is rebuilt in the dark
        // theme, so c.get() returns a new activity.
        idle(1200);
        assertFalse(a.savingChangesDialog.isShowing());
        assertFalse(a.startupSettingDialog.isShowing());
        HomeActivity b = c.get();
        assertNotSame(a, b);
        assertEquals(DARK, b.getThemeResId());
        idle(3000);
        // the rebuilt screen's splash has passed; the stored flag keeps the startup dialog away,
        // and the replaced screen shows nothing
        assertFalse(HomeActivity.splashDialog.isShowing());
        assertFalse(b.startupSettingDialog.isShowing());
        assertFalse(a.removeAdDialog.isShowing());
    }

    @Test
    public void removeAdOfferFollowsTheStartupDialogAndSkipClosesIt() {
        HomeActivity a = start();
        a.closeStartupButton.performClick();
        // Closing without Done still takes the 1.2 s saving delay. The remove-ads offer then
        // appears more than 2.6 s and at most 2.7 s after the close click.
        idle(1200);
        assertFalse(a.startupSettingDialog.isShowing());
        idle(1400);
        assertFalse(a.removeAdDialog.isShowing());
        idle(100);
        assertTrue(a.removeAdDialog.isShowing());
        a.skipRemoveAdButton.performClick();
        assertFalse(a.removeAdDialog.isShowing());
    }

    @Test
    public void rateShareRemoveAdsDonateAndCrashButtons() {
        HomeActivity a = start();
        ShadowActivity s = shadowOf(a);
        // Rate and share both use the Play Store page built from the package name.
        String store = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        a.rateButton.performClick();
        Intent i = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(store, i.getDataString());
        a.shareButton.performClick();
        i = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, with the store link as its text.
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));
        a.removeAdButton.performClick();
        assertTrue(a.removeAdDialog.isShowing());
        a.donateButton.performClick();
        assertEquals(a.getString(R.string.donate_link), s.getNextStartedActivity().getDataString());
        try {
            // The crash button throws from the click itself, so the exception surfaces from
            // performClick.
            a.testCrashButton.performClick();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Test Crash", e.getMessage());
        }
    }

    @Test
    public void duaAndTasbeehOpenThroughTheInterstitial() {
        HomeActivity a = start();
        ShadowActivity s = shadowOf(a);
        // The splash waited for the ad, so an interstitial is ready by the time the buttons are
        // clicked.
        assertTrue(HomeActivity.interstitialAd.isReady());
        // first launch: the one allowance opens the dua at once (as does a missing network)
        a.goToDuaButton.performClick();
        assertEquals(MainActivity.class.getName(), next(s));
        // Without a network no ad shows, so tasbeeh also opens at once and the ad-gated part is
        // skipped.
        if (!DeviceUtils.isNetworkAvailable()) {
            a.tasbeehButton.performClick();
            assertEquals(TasbeehActivity.class.getName(), next(s));
            return;
        }
        // The first click spent the first-launch allowance.
        assertFalse(AppConfigProvider.adAllowed);
        a.tasbeehButton.performClick(); // the ad shows; the tasbeeh waits for it to close
        a.goToDuaButton.performClick(); // no ad ready while one shows: at once
        assertEquals(MainActivity.class.getName(), next(s));
        assertNull(next(s));
        // Running posted work lets the ad close, which opens the waiting screen and records when
        // the first ad was shown.
        idle(0);
        assertEquals(TasbeehActivity.class.getName(), next(s));
        assertTrue(a.getSharedPreferences("first_ad_perfs", 0).contains("firstAdShownTimeMillis"));
        a.goToDuaButton.performClick(); // no longer a first launch: the ad again
        assertNull(next(s));
        idle(0);
        assertEquals(MainActivity.class.getName(), next(s));
    }

    @Test
    public void themeChangeEventRebuildsTheScreen() {
        HomeActivity a = start();
        prefs().edit().putString("theme", "dark").commit();
        // Posting the event on the default EventBus makes the screen rebuild itself, and the old
        // instance is no longer registered.
        EventBus.getDefault().post(new ThemeChangeEvent());
        idle(0);
        assertTrue(a.isDestroyed());
        assertFalse(EventBus.getDefault().isRegistered(a));
        assertEquals(DARK, c.get().getThemeResId());
    }

    @Test
    public void savedThemeAndNightModeChooseTheTheme() {
        // Each case pairs a stored theme with the night qualifier: dark and white win over the
        // system mode, while system_default_theme follows night.
        String[][] cases = {{"dark", "notnight"}, {"white", "night"}, {"system_default_theme", "night"}, {"system_default_theme", "notnight"}};
        int[] expected = {DARK, LIGHT, DARK, LIGHT};
        for (int k = 0; k < cases.length; k++) {
            // The '+' prefix adds the qualifier to the current configuration instead of replacing
            // it.
            RuntimeEnvironment.setQualifiers("+" + cases[k][1]);
            prefs().edit().putString("theme", cases[k][0]).commit();
            assertEquals(cases[k][0] + " " + cases[k][1], expected[k], Robolectric.buildActivity(HomeActivity.class, launcher()).create().get().getThemeResId());
        }
    }

    @Test
    public void closingCountsOnPhonesOnlyAndKeepsTheScreenWhenTheThemeIsUnchanged() {
        HomeActivity a = start();
        // back on the startup dialog opens the saving dialog; cancelling closes it at once
        a.startupSettingDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.savingChangesDialog.isShowing());
        a.startupSettingDialog.cancel();
        idle(0);
        assertFalse(a.savingChangesDialog.isShowing());
        // On a phone the cancel counts one dismissal, and with the theme unchanged the same
        // activity stays.
        assertEquals(1, prefs().getInt("numOfTimesStartupSettingDialogDismissed", 0));
        assertSame(a, c.get());
        assertFalse(a.isDestroyed());
        // sw600dp makes the device tablet-sized; there Done closes the dialog without raising the
        // stored count above 1.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        HomeActivity tablet = start();
        tablet.startupDoneButton.performClick();
        idle(1200);
        assertFalse(tablet.startupSettingDialog.isShowing());
        assertEquals(1, prefs().getInt("numOfTimesStartupSettingDialogDismissed", 0));
    }
}
