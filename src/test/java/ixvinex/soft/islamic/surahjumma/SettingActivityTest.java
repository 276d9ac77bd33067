/*
 * Tests SettingActivity opened alone and opened from the reading screen. Each control must write
 * APP_SETTING_PREFS and reach the reading list's rows, which are reached through the recycler view
 * held by AppConfigProvider. open() builds MainActivity first when asked and reuses the intent it
 * started, so the reading list exists for row(). The two activity controllers are kept in fields
 * because a theme change recreates the activities and the controllers then hold the new instances.
 * The premium dialog and rewarded-ad buttons are also driven through EventBus and the static ad
 * field.
 */
package ixvinex.soft.islamic.surahjumma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.model.ShowPremiumModalEvent;
import app.primitives.DeviceUtils;
import events.FreePremiumEnabledEvent;
import helpers.AttrResolver;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    /**
     * Kept so tests can read the current activity after recreate replaces the one built first.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> setting;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        prefs = app.getSharedPreferences("APP_SETTING_PREFS", 0);
    }

    /** Opens the settings screen as the app does: from the reading screen's settings button, or by its explicit intent. */
    private SettingActivity open(boolean fromReadingScreen) {
        Intent intent = new Intent(app, SettingActivity.class);
        if (fromReadingScreen) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // Calls the click handler directly with a null view, as the settings button would call
            // it.
            main.get().goToSetting(null);
            // The intent the reading screen really started is reused, so SettingActivity receives
            // exactly what the app sends.
            intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        }
        setting = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        idle();
        return setting.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A view of the reading list's first ayat row (position 2 of dua.json). */
    private static TextView row(int id) {
        // Goes through the static provider, which holds the reading screen's list, so this only
        // works in tests that opened settings from the reading screen.
        RecyclerView list = AppConfigProvider.getInstance().ayatsRecyclerView;
        return list.findViewHolderForAdapterPosition(2).itemView.findViewById(id);
    }

    private float sp(float size) {
        // Converts sp to pixels with the display metrics, which is the unit getTextSize reports.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }

    @Test
    public void themeRadioStoresTheThemeAndRebuildsTheScreens() {
        prefs.edit().putString("theme", "dark").commit();
        SettingActivity dark = open(true);
        MainActivity reading = main.get();
        Object readingList = AppConfigProvider.getInstance().ayatsAdapter;
        assertTrue(dark.themeDarkRadioButton.isChecked());
        assertFalse(dark.themeLightRadioButton.isChecked() || dark.themeSystemDefaultRadioButton.isChecked());
        // Under the dark theme, bgPrimary resolves to 0xFF121212. Under the light theme below it
        // resolves to white.
        assertEquals(0xFF121212, AttrResolver.resolveColor(R.attr.bgPrimary, dark.centerAlignButton));

        // Choosing light stores "white" and recreates both screens. The old activities and the old
        // list adapter must all be unregistered from EventBus, or they would keep receiving
        // events.
        dark.themeLightRadioButton.performClick();
        idle();
        assertEquals("white", prefs.getString("theme", null));
        // After recreation the controller returns a new SettingActivity, which is why dark and
        // light are different objects.
        SettingActivity light = setting.get();
        assertNotSame(dark, light);
        assertNotSame(reading, main.get());
        for (Object gone : new Object[]{dark, reading, readingList}) assertFalse(EventBus.getDefault().isRegistered(gone));
        assertTrue(light.themeLightRadioButton.isChecked());
        assertEquals(0xFFFFFFFF, AttrResolver.resolveColor(R.attr.bgPrimary, light.centerAlignButton));

        light.themeSystemDefaultRadioButton.performClick();
        idle();
        assertEquals("system_default_theme", prefs.getString("theme", null));
        assertTrue(setting.get().themeSystemDefaultRadioButton.isChecked());
    }

    @Test
    public void fontSizeBarStartsAtStoredSizeMinus20AndResizesPreviewAndList() {
        prefs.edit().putInt("fontSize", 26).commit();
        SettingActivity s = open(true);
        // Seek bar progress is the stored size minus 20: 26 gives 6, and setting 15 stores and
        // applies 35.
        assertEquals(6, s.fontSizeSeekBar.getProgress());
        assertEquals(sp(26), s.fontSizePreviewText.getTextSize(), 0.01f);
        assertEquals(sp(26), row(R.id.ayatName).getTextSize(), 0.01f);

        s.fontSizeSeekBar.setProgress(15);
        idle();
        assertEquals(35, prefs.getInt("fontSize", 0));
        assertEquals(sp(35), s.fontSizePreviewText.getTextSize(), 0.01f);
        assertEquals(sp(35), row(R.id.ayatName).getTextSize(), 0.01f);
    }

    @Test
    public void tappingAFontMakesItTheArabicTypefaceAndMarksIt() {
        SettingActivity s = open(true);
        RecyclerView fonts = s.findViewById(R.id.fontFamiliesRecView);
        // Four fonts are listed, and position 2 starts marked as the current one.
        assertEquals(4, fonts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fonts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkIcon).getVisibility());

        fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardId).performClick();
        idle();
        Typeface chosen = AppSettings.fontFamilies.get(0).typeface;
        assertSame(chosen, AppConfigProvider.arabicTypeface);
        assertNotSame(chosen, AppSettings.fontFamilies.get(2).typeface);
        // Only the tapped font shows its check. The others are INVISIBLE rather than GONE, so
        // their space in the layout stays.
        for (int i = 0; i < 4; i++) {
            View check = fonts.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkIcon);
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, check.getVisibility());
        }
        assertSame(chosen, row(R.id.ayatName).getTypeface());
    }

    @Test
    public void translationBoxesStartFromStoredFlagsAndToggleListAndPreview() {
        prefs.edit().putBoolean("showUrduTranslation", true).commit();
        SettingActivity s = open(true);
        // Each row holds a checkbox, its preview line in translationDialog, and the matching view
        // in a reading-list row. keys below follows the same order.
        int[][] ids = {
                {R.id.ayatEngTranslationCheckBox, R.id.ayatEngTranslationPreviewTxt, R.id.ayatEngTranslation},
                {R.id.ayatEngTransliterationCheckBox, R.id.ayatEngTransliterationPreviewTxt, R.id.ayatEngTransliteration},
                {R.id.ayatUrduTranslationCheckBox, R.id.ayatUrduTranslationPreviewTxt, R.id.urduTranslation},
                {R.id.ayatHindiTranslationCheckBox, R.id.ayatHindiTranslationPreviewTxt, R.id.ayatHindiTranslation},
                {R.id.ayatHindiTransliterationCheckBox, R.id.ayatHindiTransliterationPreviewTxt, R.id.ayatHindiTransliteration},
                {R.id.ayatUrduHindiRomanCheckBox, R.id.ayatUrduHindiRomanPreviewTxt, R.id.ayatUrduHindiRoman},
                {R.id.ayatPersianTranslationCheckBox, R.id.ayatPersianTranslationPreviewTxt, R.id.ayatPersianTranslation}};
        String[] keys = {"showEngTranslation", "showEngTransliteration", "showUrduTranslation", "showHindiTranslation",
                "showHindiTransliteration", "showUrduHindiRoman", "showPersianTranslation"};
        for (int i = 0; i < keys.length; i++) {
            // Only the Urdu translation, index 2, is stored as shown before the screen opens.
            boolean was = i == 2;
            CheckBox box = s.findViewById(ids[i][0]);
            View preview = s.translationDialog.findViewById(ids[i][1]);
            assertEquals(keys[i], was, box.isChecked());
            assertEquals(keys[i], was ? View.VISIBLE : View.GONE, preview.getVisibility());
            assertEquals(keys[i], was ? View.VISIBLE : View.GONE, row(ids[i][2]).getVisibility());

            box.performClick();
            idle();
            // The default passed to getBoolean is the old value, so a key that was never written
            // fails the check.
            assertEquals(keys[i], !was, prefs.getBoolean(keys[i], was));
            assertEquals(keys[i], was ? View.GONE : View.VISIBLE, preview.getVisibility());
            assertEquals(keys[i], was ? View.GONE : View.VISIBLE, row(ids[i][2]).getVisibility());
        }
    }

    @Test
    public void alignmentButtonsTintAndAlignTheList() {
        prefs.edit().putString("textAlign", "right").commit();
        SettingActivity s = open(true);
        // The selected alignment button gets the bgMuted tint, and the other gets 0x00FFFFFF,
        // fully transparent.
        int muted = AttrResolver.resolveColor(R.attr.bgMuted, s.centerAlignButton);
        assertEquals(muted, s.rightAlignButton.getBackgroundTintList().getDefaultColor());
        assertEquals(0x00FFFFFF, s.centerAlignButton.getBackgroundTintList().getDefaultColor());
        // The stored value "right" aligns list text to START|TOP.
        assertEquals(Gravity.START | Gravity.TOP, row(R.id.ayatName).getGravity());

        s.centerAlignButton.performClick();
        idle();
        assertEquals("center", prefs.getString("textAlign", null));
        assertEquals(muted, s.centerAlignButton.getBackgroundTintList().getDefaultColor());
        assertEquals(0x00FFFFFF, s.rightAlignButton.getBackgroundTintList().getDefaultColor());
        assertEquals(Gravity.CENTER, row(R.id.ayatName).getGravity());

        s.rightAlignButton.performClick();
        idle();
        assertEquals("right", prefs.getString("textAlign", null));
        assertEquals(muted, s.rightAlignButton.getBackgroundTintList().getDefaultColor());
        // Alignment reaches the translation lines as well as the Arabic line.
        assertEquals(Gravity.START | Gravity.TOP, row(R.id.urduTranslation).getGravity());
    }

    @Test
    public void quickSettingRowShowsFromThreeDismissalsAndSwitchStoresFlag() {
        prefs.edit().putInt("numOfTimesStartupSettingDialogDismissed", 2).commit();
        // Two dismissals of the startup dialog are not enough, so the quick-setting row stays
        // hidden. From three it shows.
        assertEquals(View.GONE, open(false).quickSettingParent.getVisibility());

        prefs.edit().putInt("numOfTimesStartupSettingDialogDismissed", 3).putBoolean("dontShowStartupSettingDialog", true).commit();
        SettingActivity s = open(false);
        assertEquals(View.VISIBLE, s.quickSettingParent.getVisibility());
        assertEquals(View.VISIBLE, s.quickSettingText.getVisibility());
        // The switch reflects the stored "don't show" flag, and a tap writes it back as false.
        assertTrue(s.quickSettingSwitch.isChecked());
        s.quickSettingSwitch.performClick();
        assertFalse(prefs.getBoolean("dontShowStartupSettingDialog", true));
    }

    @Test
    public void rateShareFeedbackOpenTheirIntentsAndToastOnError() {
        SettingActivity s = open(false);
        ShadowActivity shadow = shadowOf(s);
        // The store address is built from the package name, and rate and share must both carry it.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        s.rateButton.performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        s.shareButton.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT));

        s.feedbackButton.performClick();
        assertEquals(s.getString(R.string.feedback_link), shadow.getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no activity handles throws. The rate
        // button then starts nothing and shows its error toast.
        shadowOf(app).checkActivities(true);
        s.rateButton.performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Error! Code: S0-9574979 (Rate!)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensAndClosesAndBackFinishesWithSlide() {
        SettingActivity s = open(false);
        s.findViewById(R.id.aboutBtn).performClick();
        assertTrue(s.aboutDialog.isShowing());
        s.aboutDialog.findViewById(R.id.aboutCloseBtn).performClick();
        assertFalse(s.aboutDialog.isShowing());

        s.findViewById(R.id.goToDuaBtnId).performClick();
        assertTrue(s.isFinishing());
        // Back finishes the screen with slide-in-right entering and slide-out-left leaving.
        assertEquals(R.transition.slide_in_right, shadowOf(s).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.transition.slide_out_left, shadowOf(s).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void premiumDialogOpensOnSettingRequestAsksForRewardedAdAndClosesOnPremium() {
        SettingActivity s = open(false);
        Dialog premium = (Dialog) DeviceUtils.premiumDialogHelper.dialog;
        ShowPremiumModalEvent request = new ShowPremiumModalEvent();
        request.value = "main";
        // Only the request value "setting" opens the dialog here, and "main" is ignored.
        EventBus.getDefault().post(request);
        assertFalse(premium.isShowing());
        request.value = "setting";
        EventBus.getDefault().post(request);
        assertTrue(premium.isShowing());

        View watch = premium.findViewById(R.id.dialogWatchRewardAdBtn);
        // The button's result depends on the ad's state. With no ad object it shows the error
        // toast. With an unloaded ad it shows the not-yet-loaded toast. With a loaded ad the ad is
        // used up and no longer reports ready.
        watch.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error playing video"));
        HomeActivity.rewardedAd = MaxRewardedAd.getInstance("settings-test", s);
        watch.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The video is not yet loaded"));
        HomeActivity.rewardedAd.loadAd();
        watch.performClick();
        assertFalse(HomeActivity.rewardedAd.isReady());

        // FreePremiumEnabledEvent closes the open premium dialog.
        EventBus.getDefault().post(new FreePremiumEnabledEvent());
        assertFalse(premium.isShowing());
    }
}
