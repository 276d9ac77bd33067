/*
 * Builds the settings screen, restoring saved preferences into its controls before wiring them to
 * listener objects that get this activity and an integer selector. onCreate picks and applies the
 * theme, inflates the layout, and builds the about, font-size, translation and premium dialogs. It
 * restores the translation checkboxes, font size, font list, theme radios, text alignment and
 * startup switch from AppSettings and the APP_SETTING_PREFS store, and only then attaches
 * listeners, so restoring state fires none of them. The premium dialog helper and reward-ad button
 * are kept in static DeviceUtils fields that the EventBus handlers below read. Registration on the
 * default EventBus happens last in onCreate and is undone in onDestroy.
 */
package ixvinex.soft.islamic.surahjumma;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.playback.ui.SettingActionClickListener;
import app.playback.ui.SettingCheckedChangeListener;
import app.playback.ui.SettingToggleListener;
import app.playback.ui.SettingClickListener;
import app.playback.ui.ThemeSwitchListener;
import ui.SettingFontSizeListener;
import ui.FontFamilyAdapter;

import model.FontItem;

import app.model.ShowEngTransliterationEvent;
import events.FreePremiumEnabledEvent;
import app.model.ShowHindiTranslationEvent;
import app.model.ShowHindiTransliterationEvent;
import app.model.ShowPersianTranslationEvent;
import app.model.ShowEngTranslationEvent;
import app.model.ShowPremiumModalEvent;
import app.model.ThemeChangeEvent;
import app.model.ShowUrduHindiRomanEvent;
import app.model.ShowUrduTranslationEvent;

import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

import app.primitives.DeviceUtils;

import dialog.PremiumDialogHelper;

import androidx.core.content.res.ResourcesCompat;

import helpers.AttrResolver;

public class SettingActivity extends AppCompatActivity {

    /**
     * Only the two English events are kept on fields; the other five event objects stay local to
     * onCreate and are handed straight to their SettingToggleListener.
     */
    public ShowEngTranslationEvent engTranslationEvent;

    private static final String APP_SETTING_PREFS = "APP_SETTING_PREFS";
    public ShowEngTransliterationEvent engTransliterationEvent;
    public TextView fontSizePreviewText;
    public SeekBar fontSizeSeekBar;
    public TextView appVersionText;
    public RelativeLayout rateButton;
    public RelativeLayout shareButton;
    public RelativeLayout aboutButton;
    public RelativeLayout feedbackButton;
    public RecyclerView fontFamiliesRecyclerView;
    public FontFamilyAdapter fontFamilyAdapter;
    public LinearLayoutManager layoutManager;
    public Dialog aboutDialog;
    public ImageView aboutCloseButton;
    private static final String PREF_TEXT_ALIGN = "textAlign";
    public RadioButton themeSystemDefaultRadioButton;
    public RadioButton themeLightRadioButton;
    public RadioButton themeDarkRadioButton;
    public Dialog fontSizeDialog;
    public Dialog translationDialog;
    public RelativeLayout fontSizeDoneButton;
    public ImageButton fontSizeCloseButton;
    public RelativeLayout translationDoneButton;
    public ImageButton translationCloseButton;
    public CheckBox engTranslationCheckBox;
    public CheckBox engTransliterationCheckBox;
    public CheckBox urduTranslationCheckBox;
    public CheckBox hindiTranslationCheckBox;
    public CheckBox hindiTransliterationCheckBox;
    public CheckBox urduHindiRomanCheckBox;
    public CheckBox persianTranslationCheckBox;
    public TextView engTransliterationPreviewText;
    public TextView urduHindiRomanPreviewText;
    public TextView engTranslationPreviewText;
    public TextView urduTranslationPreviewText;
    public TextView hindiTransliterationPreviewText;
    public TextView hindiTranslationPreviewText;
    public TextView persianTranslationPreviewText;
    public ImageButton goToDuaButton;
    public RelativeLayout quickSettingParent;
    public TextView quickSettingText;
    public Switch quickSettingSwitch;
    public RelativeLayout centerAlignButton;
    public RelativeLayout rightAlignButton;
    /**
     * Created when the object is built, so it exists before onCreate attaches it to the font size
     * seek bar.
     */
    public final SettingFontSizeListener fontSizeChangeListener = new SettingFontSizeListener(this, 0);

    /**
     * GONE also drops the view from layout, so hidden previews leave no gap. Passing a null
     * Boolean throws a NullPointerException when it is unboxed.
     */
    public static void setViewVisible(TextView view, Boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void OnShowPremiumModalChangeEvent(ShowPremiumModalEvent event) {
        // Only an event whose value equals "setting" shows the premium dialog. Any other value is
        // ignored by this screen.
        if (Objects.equals(event.value, "setting")) {
            ((Dialog) DeviceUtils.premiumDialogHelper.dialog).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Apply saved theme before setContentView
        String themeToApply = AppSettings.getTheme(getBaseContext());

        if (Objects.equals(themeToApply, "system_default_theme")) {

            // Masking uiMode keeps only the night bits, which are YES, NO or UNDEFINED.
            int nightModeFlags = getBaseContext().getResources().getConfiguration().uiMode &
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK;

            // When the night bits are UNDEFINED, neither case matches and themeToApply stays
            // "system_default_theme".
            switch (nightModeFlags) {
                case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                    themeToApply = "dark";
                    break;

                case android.content.res.Configuration.UI_MODE_NIGHT_NO:
                    themeToApply = "white";
                    break;
            }
        }

        // Any value other than "dark" selects the light theme. For example, "white", an
        // unrecognised string, or "system_default_theme" left over from an undefined night mode
        // all go to the light branch.
        if (Objects.equals(themeToApply, "white") || !Objects.equals(themeToApply, "dark")) {
            setTheme(R.style.Theme_MyApplication_light);
        } else if (Objects.equals(themeToApply, "dark")) {
            setTheme(R.style.Theme_MyApplication_dark);
        }

        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not pick up the chosen theme's attributes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        goToDuaButton = findViewById(R.id.goToDuaBtnId);


        aboutDialog = new Dialog(this, R.style.FullScreen_Dialog);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.setCancelable(true);
        aboutDialog.setContentView(R.layout.about_fullscreen_dialog);
        // The about dialog's close button lives in that dialog's own layout, so the lookup must
        // follow setContentView on the dialog.
        aboutCloseButton = aboutDialog.findViewById(R.id.aboutCloseBtn);


        fontSizeDialog = new Dialog(this, R.style.FullScreen_Dialog);
        translationDialog = new Dialog(this, R.style.FullScreen_Dialog);


        // Holds the raw saved value, which can still be "system_default_theme", unlike
        // themeToApply above.
        String currentTheme = AppSettings.getTheme(getBaseContext());

        Dialog premiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setCancelable(true);
        premiumDialog.setContentView(R.layout.premium_dialog);
        // The transparent drawable replaces the dialog window's default background, so only the
        // premium layout itself is drawn.
        premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A new dialog and helper replace the static ones on every onCreate. Both must exist
        // before EventBus registration, because the subscribers below cast and use this dialog.
        DeviceUtils.premiumDialogHelper = new PremiumDialogHelper(premiumDialog, currentTheme);
        // The reward-ad button is found inside the premium dialog, not the activity layout. Its
        // click listener, selector 5, is attached further down.
        DeviceUtils.watchRewardAdButton = ((Dialog) DeviceUtils.premiumDialogHelper.dialog).findViewById(R.id.dialogWatchRewardAdBtn);


        themeSystemDefaultRadioButton = findViewById(R.id.themeSystemDefaultRadioButton);
        themeLightRadioButton = findViewById(R.id.themeLightRadioButton);
        themeDarkRadioButton = findViewById(R.id.themeDarkRadioButton);


        // Setup Dialogs
        translationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        translationDialog.setCancelable(true);
        translationDialog.setContentView(R.layout.translation_dialog);

        fontSizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontSizeDialog.setCancelable(true);
        fontSizeDialog.setContentView(R.layout.adjustfontsize_modal);

        quickSettingSwitch = findViewById(R.id.quickSettingSwitch);
        quickSettingParent = findViewById(R.id.quickSettingParent);
        quickSettingText = findViewById(R.id.quickSettingTxt);

        centerAlignButton = findViewById(R.id.centerAlignBtn);
        rightAlignButton = findViewById(R.id.rightAlignBtn);

        // Each dialog's buttons are looked up on that dialog after its setContentView, otherwise
        // the lookups would return null.
        fontSizeDoneButton = fontSizeDialog.findViewById(R.id.fontSizeDoneBtn);
        fontSizeCloseButton = fontSizeDialog.findViewById(R.id.fontSizeChangeCloseBtn);

        translationDoneButton = translationDialog.findViewById(R.id.translationChangeDoneBtn);
        translationCloseButton = translationDialog.findViewById(R.id.translationChangeCloseBtn);

        // The checkboxes are in the activity layout, while their preview texts below are in the
        // translation dialog's layout.
        engTranslationCheckBox = findViewById(R.id.ayatEngTranslationCheckBox);
        engTransliterationCheckBox = findViewById(R.id.ayatEngTransliterationCheckBox);
        urduTranslationCheckBox = findViewById(R.id.ayatUrduTranslationCheckBox);
        urduHindiRomanCheckBox = findViewById(R.id.ayatUrduHindiRomanCheckBox);
        hindiTranslationCheckBox = findViewById(R.id.ayatHindiTranslationCheckBox);
        hindiTransliterationCheckBox = findViewById(R.id.ayatHindiTransliterationCheckBox);
        persianTranslationCheckBox = findViewById(R.id.ayatPersianTranslationCheckBox);

        engTranslationPreviewText = translationDialog.findViewById(R.id.ayatEngTranslationPreviewTxt);
        engTransliterationPreviewText = translationDialog.findViewById(R.id.ayatEngTransliterationPreviewTxt);
        urduTranslationPreviewText = translationDialog.findViewById(R.id.ayatUrduTranslationPreviewTxt);
        persianTranslationPreviewText = translationDialog.findViewById(R.id.ayatPersianTranslationPreviewTxt);
        urduHindiRomanPreviewText = translationDialog.findViewById(R.id.ayatUrduHindiRomanPreviewTxt);
        hindiTranslationPreviewText = translationDialog.findViewById(R.id.ayatHindiTranslationPreviewTxt);
        hindiTransliterationPreviewText = translationDialog.findViewById(R.id.ayatHindiTransliterationPreviewTxt);

        appVersionText = findViewById(R.id.appVersionTxt);
        rateButton = findViewById(R.id.rateBtn);
        shareButton = findViewById(R.id.shareBtn);
        feedbackButton = findViewById(R.id.feedbackBtn);
        aboutButton = findViewById(R.id.aboutBtn);

        // Set default states of translation checkboxes based on user preferences
        engTransliterationCheckBox.setChecked(AppSettings.getShowEngTransliteration(getBaseContext()));
        engTranslationCheckBox.setChecked(AppSettings.getShowEngTranslation(getBaseContext()));
        urduTranslationCheckBox.setChecked(AppSettings.getShowUrduTranslation(getBaseContext()));
        persianTranslationCheckBox.setChecked(AppSettings.getShowPersianTranslation(getBaseContext()));
        urduHindiRomanCheckBox.setChecked(AppSettings.getShowUrduHindiRoman(getBaseContext()));
        hindiTranslationCheckBox.setChecked(AppSettings.getShowHindiTranslation(getBaseContext()));
        hindiTransliterationCheckBox.setChecked(AppSettings.getShowHindiTransliteration(getBaseContext()));

        // Update visibility of preview texts based on the checkbox states
        setViewVisible(engTransliterationPreviewText, AppSettings.getShowEngTransliteration(getBaseContext()));
        setViewVisible(engTranslationPreviewText, AppSettings.getShowEngTranslation(getBaseContext()));
        setViewVisible(urduTranslationPreviewText, AppSettings.getShowUrduTranslation(getBaseContext()));
        setViewVisible(hindiTransliterationPreviewText, AppSettings.getShowHindiTransliteration(getBaseContext()));
        setViewVisible(hindiTranslationPreviewText, AppSettings.getShowHindiTranslation(getBaseContext()));
        setViewVisible(persianTranslationPreviewText, AppSettings.getShowPersianTranslation(getBaseContext()));
        setViewVisible(urduHindiRomanPreviewText, AppSettings.getShowUrduHindiRoman(getBaseContext()));

        // Initialize helpers
        engTranslationEvent = new ShowEngTranslationEvent();
        engTransliterationEvent = new ShowEngTransliterationEvent();
        ShowUrduTranslationEvent urduTranslationEvent = new ShowUrduTranslationEvent();
        ShowHindiTranslationEvent hindiTranslationEvent = new ShowHindiTranslationEvent();
        ShowHindiTransliterationEvent hindiTransliterationEvent = new ShowHindiTransliterationEvent();
        ShowUrduHindiRomanEvent urduHindiRomanEvent = new ShowUrduHindiRomanEvent();
        ShowPersianTranslationEvent persianTranslationEvent = new ShowPersianTranslationEvent();


        // The preview text and seek bar come from the activity layout, not from fontSizeDialog.
        fontSizePreviewText = findViewById(R.id.fontSizePreview);
        fontSizeSeekBar = findViewById(R.id.adjustFontSizeSeekBarId);
        fontSizeSeekBar.setOnSeekBarChangeListener(fontSizeChangeListener);

        fontSizePreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getFontSize(getBaseContext()));
        // The seek bar is offset by 20 from the saved size. A saved font size of 28 sp shows as
        // progress 8, and a size of 20 sp as progress 0.
        fontSizeSeekBar.setProgress(AppSettings.getFontSize(getBaseContext()) - 20);

        // If setting the version text throws, the exception is logged under the tag "TAG" and
        // onCreate goes on.
        try {
            appVersionText.setText("Version: 1.0 (1)");
        } catch (Exception e) {
            Log.d("TAG", "onCreate: " + e);
        }

        // The store link is built from this app's package name. Rate and share get the same link
        // with selectors 0 and 1, and feedback gets a string resource with selector 2.
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName();
        String feedbackLink = getBaseContext().getResources().getString(R.string.feedback_link);


        rateButton.setOnClickListener(new SettingActionClickListener(this, playStoreLink, 0));
        shareButton.setOnClickListener(new SettingActionClickListener(this, playStoreLink, 1));
        feedbackButton.setOnClickListener(new SettingActionClickListener(this, feedbackLink, 2));
        aboutButton.setOnClickListener(new SettingClickListener(this, 8));
        aboutCloseButton.setOnClickListener(new SettingClickListener(this, 9));


        // Initialize font RecyclerView
        fontFamiliesRecyclerView = findViewById(R.id.fontFamiliesRecView);
        FontFamilyAdapter adapter = new FontFamilyAdapter();
        fontFamilyAdapter = adapter;
        Context baseContext = getBaseContext();
        // fontFamilies and arabicTypeface are static and shared, so they are created only on first
        // use and reused when the screen is opened again.
        if (AppSettings.fontFamilies == null) {
            AppSettings.fontFamilies = new ArrayList<>();
        }
        if (AppConfigProvider.arabicTypeface == null) {
            AppConfigProvider.arabicTypeface = ResourcesCompat.getFont(baseContext, R.font.quran_majeed);
        }
        // Fill the shared font list with the four bundled fonts unless it already holds them
        if (AppSettings.fontFamilies.size() != 4) {
            Typeface alQalamFont = ResourcesCompat.getFont(baseContext, R.font.al_qalam_quran);
            AppSettings.fontFamilies.add(new FontItem(alQalamFont));
            Typeface saleemFont = ResourcesCompat.getFont(baseContext, R.font.pdms_saleem);
            AppSettings.fontFamilies.add(new FontItem(saleemFont));
            Typeface majeedFont = ResourcesCompat.getFont(baseContext, R.font.quran_majeed);
            AppSettings.fontFamilies.add(new FontItem(majeedFont));
            Typeface noorehiraFont = ResourcesCompat.getFont(baseContext, R.font.noorehira);
            AppSettings.fontFamilies.add(new FontItem(noorehiraFont));
        }
        // The adapter gets a reference to the shared list itself, so later changes to
        // AppSettings.fontFamilies appear in the adapter's data.
        adapter.fonts = AppSettings.fontFamilies;
        adapter.notifyDataSetChanged();

        layoutManager = new LinearLayoutManager(this);
        fontFamiliesRecyclerView.setAdapter(fontFamilyAdapter);
        fontFamiliesRecyclerView.setLayoutManager(layoutManager);


        // Translation checkbox listeners
        engTranslationCheckBox.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 1));
        engTransliterationCheckBox.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 2));
        // Attach listeners to the respective helpers
        urduTranslationCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 3, urduTranslationEvent));
        hindiTranslationCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 4, hindiTranslationEvent));
        persianTranslationCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 0, persianTranslationEvent));
        hindiTransliterationCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 1, hindiTransliterationEvent));
        urduHindiRomanCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 2, urduHindiRomanEvent));



        // Each SettingClickListener is told which control it serves through its integer selector.
        // The selectors in use run from 0 to 9: 0 to 7 here and below, 8 and 9 for the about
        // buttons above.
        goToDuaButton.setOnClickListener(new SettingClickListener(this, 0));
        fontSizeDoneButton.setOnClickListener(new SettingClickListener(this, 1));
        translationDoneButton.setOnClickListener(new SettingClickListener(this, 2));
        translationCloseButton.setOnClickListener(new SettingClickListener(this, 3));
        fontSizeCloseButton.setOnClickListener(new SettingClickListener(this, 4));
        DeviceUtils.watchRewardAdButton.setOnClickListener(new SettingClickListener(this, 5));

        // The saved theme is read again, unresolved, so the matching radio can be checked and each
        // ThemeSwitchListener can compare against it.
        String oldTheme = AppSettings.getTheme(getBaseContext());

        // Check the radio button of the saved theme
        if (Objects.equals(oldTheme, "system_default_theme")) {
            themeSystemDefaultRadioButton.setChecked(true);
        } else if (Objects.equals(oldTheme, "dark")) {
            themeDarkRadioButton.setChecked(true);
        } else if (Objects.equals(oldTheme, "white")) {
            themeLightRadioButton.setChecked(true);
        }

        // The listeners are attached after the initial setChecked, so restoring the selection
        // triggers none of them.
        themeSystemDefaultRadioButton.setOnCheckedChangeListener(new ThemeSwitchListener(this, oldTheme, 0));
        themeLightRadioButton.setOnCheckedChangeListener(new ThemeSwitchListener(this, oldTheme, 1));
        themeDarkRadioButton.setOnCheckedChangeListener(new ThemeSwitchListener(this, oldTheme, 2));

        // Alignment is stored under "textAlign" in APP_SETTING_PREFS, and a missing value counts
        // as "center".
        String oldTextAlign = getBaseContext().getSharedPreferences(APP_SETTING_PREFS, Context.MODE_PRIVATE).getString(PREF_TEXT_ALIGN, "center");

        // textAlign
        if (Objects.equals(oldTextAlign, "center")) {
            // The selected alignment button gets the theme's bgMuted colour, and the other is
            // tinted with a zero-alpha white, which is fully transparent. Both lookups resolve the
            // attribute through centerAlignButton. A stored value other than "center" or "right"
            // leaves both tints unchanged.
            centerAlignButton.setBackgroundTintList(ColorStateList.valueOf(AttrResolver.resolveColor(R.attr.bgMuted, centerAlignButton)));
            rightAlignButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
        } else if (Objects.equals(oldTextAlign, "right")) {
            rightAlignButton.setBackgroundTintList(ColorStateList.valueOf(AttrResolver.resolveColor(R.attr.bgMuted, centerAlignButton)));
            centerAlignButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
        }

        centerAlignButton.setOnClickListener(new SettingClickListener(this, 6));
        rightAlignButton.setOnClickListener(new SettingClickListener(this, 7));


        // The quick setting row is shown only after more than two startup dialog dismissals. A
        // count of 2 hides it, and a count of 3 shows it.
        if (AppSettings.getStartupDialogDismissCount(getBaseContext()) > 2) {
            quickSettingParent.setVisibility(View.VISIBLE);
            quickSettingText.setVisibility(View.VISIBLE);
        } else {
            quickSettingParent.setVisibility(View.GONE);
            quickSettingText.setVisibility(View.GONE);
        }

        // The switch starts from the stored "dontShowStartupSettingDialog" flag, or from
        // AppSettings.defaultDontShowStartupSetting when nothing is stored. Its listener is
        // attached afterwards, so this restore does not fire it.
        quickSettingSwitch.setChecked(getBaseContext().getSharedPreferences(APP_SETTING_PREFS, Context.MODE_PRIVATE).getBoolean("dontShowStartupSettingDialog", AppSettings.defaultDontShowStartupSetting));

        quickSettingSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 0));


        // Registration is the last step, so no subscriber below can run before the premium dialog
        // helper and views exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the premium dialog held in the static helper when a free premium event arrives.
     */
    @Subscribe
    public void onFreePremiumEnabledEvent(FreePremiumEnabledEvent event) {
        ((Dialog) DeviceUtils.premiumDialogHelper.dialog).dismiss();
    }

    @Subscribe
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        String newTheme = event.value;
        AppSettings.setTheme(getBaseContext(), newTheme);
    }

    @Override
    public final void finish() {
        super.finish();
        // The slide transition is set right after finish so it replaces the default animation for
        // leaving this screen.
        overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void recreate() {
        super.recreate();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The same slide pair is also requested whenever the activity stops, such as when another
        // screen opens over it.
        overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
    }

    @Override
    public final void onDestroy() {
        // Unregistering pairs with the registration at the end of onCreate, so a destroyed
        // activity no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
