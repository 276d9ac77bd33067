/*
 * Home screen that applies the saved or system theme, starts the AppLovin SDK and builds four
 * dialogs: a full-screen splash, a startup settings dialog, a saving-changes dialog and a
 * remove-ads dialog. In release builds onCreate shows the splash, animates a progress value over
 * splashDelayMs and posts a dismissal after the same delay. Dismissing the splash opens the
 * startup settings dialog unless a stored preference says not to. Clicks and dialog events go to
 * listener classes that receive this activity plus an int selector. The ad objects, delays, flags
 * and preferences handle are public static, so every instance and any other class share them.
 */
package ixvinex.soft.islamic.surahjumma;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.playback.ui.ButtonClickListener;
import app.playback.ui.SdkInitListener;
import app.playback.ui.AnimationUpdateListener;
import app.playback.ui.AnimationEndListener;
import app.playback.ui.KeyListener;
import app.playback.ui.CancelListener;
import app.playback.ui.ShowListener;
import app.playback.ui.DismissListener;
import app.playback.ui.DialogDismissListener;

import app.model.ThemeChangeEvent;

import app.garvavan.StartupDialogBinder;
import androidx.core.content.res.ResourcesCompat;

import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import app.primitives.DeviceUtils;

public class HomeActivity extends AppCompatActivity {
    // ui --------------------
    public static ProgressBar splashProgressBar;

    public static RelativeLayout homeLoadingLayout;

    /**
     * Static, so the delayed dismissal and other classes see the same dialog; each onCreate
     * replaces it with a new one.
     */
    public static Dialog splashDialog;
    public Button testCrashButton;

    public static MaxInterstitialAd interstitialAd;
    /**
     * Neither ad is assigned in this class; if rewardedAd is still null, the isReady call in
     * showRewardedAd throws and its catch shows the error toast.
     */
    public static MaxRewardedAd rewardedAd;

    // int values
    public static Integer splashDelayMs = 6500;
    /**
     * Defaults are 6500 ms for the splash and 4000 ms for loading; onCreate lowers them to 2200
     * and 1200 in connected release builds, and because they are static the lower values persist
     * for later instances.
     */
    public static Integer loadDelayMs = 4000;

    // boolean values
    public static Boolean duaPausedForAd = false;
    public static Boolean rewardFlag = false;
    public static Boolean interstitialLoaded = false;

    public static int adLoadRetryCount;
    public static int clickCount;

    // ui --------------------
    public RelativeLayout goToDuaButton;
    public ImageButton rateButton;
    public ImageButton removeAdButton;
    public RelativeLayout shareButton;
    public RelativeLayout tasbeehButton;
    public TextView splashVersionText;
    public Dialog removeAdDialog;
    public LinearLayout skipRemoveAdButton;
    public RelativeLayout donateButton;
    public Dialog savingChangesDialog;
    public Dialog startupSettingDialog;
    public RelativeLayout closeStartupButton;
    public MaterialCardView lightThemeCard;
    public MaterialCardView darkThemeCard;
    public TextView fontSizePreviewText;
    public SeekBar fontSizeSeekBar;
    public RelativeLayout dontShowAgainLayout;
    public CheckBox dontShowAgainCheckBox;
    public RelativeLayout startupDoneButton;
    public RelativeLayout lightCheckIconLayout;
    public RelativeLayout darkCheckIconLayout;
    public TextView appNameHeaderText;
    public TextView appNameButtonText;

    // preferences
    public static SharedPreferences prefs;

    // Method for animating ints
    public static void animateInt(Integer animationDuration, Integer animationStart, Integer animationEnd) {
        // Runs from animationStart to animationEnd over animationDuration ms; the update and end
        // listeners take no constructor arguments, so what each value drives is decided inside
        // them. A null argument fails when it is unboxed here.
        ValueAnimator animator = ValueAnimator.ofInt(animationStart, animationEnd);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new AnimationUpdateListener());
        animator.addListener(new AnimationEndListener());
        animator.start();
    }

    // Method for showing the rewarded ad
    public static void showRewardedAd(AppCompatActivity activity) {
        // Reads the static slot once so the check and the show use the same object; any exception,
        // including a null slot, ends in the error toast instead of a crash.
        final MaxRewardedAd currentRewardedAd = rewardedAd;
        try {
            if (currentRewardedAd.isReady()) {
                currentRewardedAd.showAd();
            } else {
                Toast.makeText(activity, "The video is not yet loaded. Please try again after a few seconds.", Toast.LENGTH_LONG).show();
            }
        } catch(Exception ex) {
            Toast.makeText(activity, "Error playing video. Try again after a few seconds or close & reopen the app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // apply the appropriate theme
        String currentTheme = AppSettings.getTheme(getBaseContext());

        // resolve the system default theme from the current night mode
        if (Objects.equals(currentTheme, "system_default_theme")) {
            // Keeps only the night bits of uiMode; a value other than NO or YES, such as
            // UNDEFINED, leaves currentTheme as system_default_theme, which falls to the light
            // style below.
            int currentNightMode = getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO -> currentTheme = "white";
                case Configuration.UI_MODE_NIGHT_YES -> currentTheme = "dark";
            }
        }

        // set the appropriate theme based on the saved theme
        if (Objects.equals(currentTheme, "dark")) {
            // Only the exact string dark selects the dark style; white, null or any other value
            // gets light.
            setTheme(R.style.Theme_MyApplication_dark);
        } else {
            setTheme(R.style.Theme_MyApplication_light);
        }

        // setTheme runs before super.onCreate and setContentView so the chosen style applies to
        // the views inflated from the layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // App lovin init
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // SDK initialization completes through SdkInitListener, which receives this activity so it
        // can act once the SDK is ready.
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));

        // With both conditions met, the splash drops from 6500 to 2200 ms and the load delay from
        // 4000 to 1200 ms; the progress animation and the delayed dismissal both read
        // splashDelayMs, so they stay the same length.
        if (AppConfigProvider.getInstance().isRelease && DeviceUtils.isConnected(getBaseContext())) {
            splashDelayMs = 2200;
            loadDelayMs = 1200;
        }

        // ui
        startupSettingDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        // requestWindowFeature must come before setContentView, which is why every dialog here
        // follows this order.
        startupSettingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startupSettingDialog.setCancelable(false);
        startupSettingDialog.setContentView(R.layout.startup_setting_dialog);
        // A transparent window background leaves only the layout's own shape visible around the
        // content.
        startupSettingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Saving changes dialog
        savingChangesDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        savingChangesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        savingChangesDialog.setCancelable(false);
        savingChangesDialog.setContentView(R.layout.saving_changes_dialog);
        savingChangesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Bind using helper
        closeStartupButton = startupSettingDialog.findViewById(R.id.closeStartupSettingDialogBtn);
        lightThemeCard = startupSettingDialog.findViewById(R.id.lightThemeCard);
        darkThemeCard = startupSettingDialog.findViewById(R.id.darkThemeCard);
        fontSizePreviewText = startupSettingDialog.findViewById(R.id.fontSizePreviewTxt);
        fontSizeSeekBar = startupSettingDialog.findViewById(R.id.adjustFontSizeSeekBar);
        dontShowAgainLayout = startupSettingDialog.findViewById(R.id.dontShowAgainParent);
        dontShowAgainCheckBox = startupSettingDialog.findViewById(R.id.dontShowAgainCheckBox);
        startupDoneButton = startupSettingDialog.findViewById(R.id.startupDialogDoneBtn);
        lightCheckIconLayout = startupSettingDialog.findViewById(R.id.lightCheckIconParent);
        darkCheckIconLayout = startupSettingDialog.findViewById(R.id.darkCheckIconParent);

        // These views are looked up in the dialog's content, so they exist only after its
        // setContentView above. The binder receives the saving dialog together with these views,
        // and the instance is not stored here.
        new StartupDialogBinder(getBaseContext(), savingChangesDialog, closeStartupButton, lightThemeCard, darkThemeCard, fontSizePreviewText, fontSizeSeekBar, dontShowAgainLayout, dontShowAgainCheckBox, startupDoneButton, lightCheckIconLayout, darkCheckIconLayout);

        // key listeners
        startupSettingDialog.setOnKeyListener(new KeyListener(this, 0));

        startupSettingDialog.setOnKeyListener(new KeyListener(this, 1));

        // enable cancel listener
        startupSettingDialog.setOnCancelListener(new CancelListener(this, 0));

        // Read now, before the settings dialog can change anything, so the dismiss listener gets
        // the theme as it was when onCreate ran.
        String themeBeforeChange = AppSettings.getTheme(getBaseContext());

        savingChangesDialog.setOnShowListener(new ShowListener(this));
        savingChangesDialog.setOnDismissListener(new DismissListener(this, themeBeforeChange));

        startupSettingDialog.setOnDismissListener(new DialogDismissListener(this, 0));

        startupSettingDialog.setOnCancelListener(new CancelListener(this, 1));

        testCrashButton = findViewById(R.id.testCrashBtn);

        // The splash uses a full-screen style and is not cancelable, so only the delayed dismissal
        // below closes it.
        splashDialog = new Dialog(this, R.style.FullScreen_Dialog);

        // Set the custom layout for the loading dialog
        splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashDialog.setCancelable(false); // Disable dismiss on outside touch

        splashDialog.setContentView(R.layout.splashscreen_dialog);
        // The startup settings dialog follows the splash unless the user asked not to see it.
        splashDialog.setOnDismissListener(dialog -> {
            // The preference is read when the dialog is dismissed, not when it is created, so a
            // choice saved earlier in this run counts; a missing key falls back to
            // AppSettings.defaultDontShowStartupSetting.
            if (!getSharedPreferences("APP_SETTING_PREFS", MODE_PRIVATE).getBoolean("dontShowStartupSettingDialog", AppSettings.defaultDontShowStartupSetting)) {
                startupSettingDialog.show();
            }
        });

        splashVersionText = splashDialog.findViewById(R.id.dialogAppVersionTxt);
        splashProgressBar = splashDialog.findViewById(R.id.lineProgressBar);

        ImageView imageView = splashDialog.findViewById(R.id.appIcon);
        // The launcher icon is set in code, so the splash always shows the current app icon
        // whatever the layout holds.
        imageView.setImageResource(R.mipmap.ic_launcher);

        // Remove Ads dialog
        removeAdDialog = new Dialog(this, android.R.style.Theme_DeviceDefault);
        removeAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeAdDialog.setCancelable(true);
        removeAdDialog.setContentView(R.layout.remove_ad_fullscreen_dialog);

        skipRemoveAdButton = removeAdDialog.findViewById(R.id.skipRemoveAdDialogBtn);
        donateButton = removeAdDialog.findViewById(R.id.donateButton);

        // True whenever isRelease is true, whatever the connection state; in other builds the
        // splash never shows, so its dismiss listener never runs and the startup settings dialog
        // does not open from it.
        if (AppConfigProvider.getInstance().isRelease && (DeviceUtils.isConnected(getBaseContext()) || AppConfigProvider.getInstance().isRelease)) {
            // This is the main code for showing splash dialog
            splashDialog.show();
        }

        // animation
        animateInt(splashDelayMs, 0, splashProgressBar.getMax());

        // fonts
        appNameHeaderText = findViewById(R.id.appNameHeaderTxt);
        appNameButtonText = findViewById(R.id.appNameBtnTxt);

        // The app_name_language string resource picks the styling: english gets Poppins at 18sp
        // and 25 px of vertical padding on the button text, arabic gets the Quran font at 26sp,
        // and any other value keeps the layout's defaults.
        if (Objects.equals(getBaseContext().getResources().getString(R.string.app_name_language), "english")) {
            Typeface appNameTypeFace = ResourcesCompat.getFont(getBaseContext(), R.font.poppins_regular);
            ResourcesCompat.getFont(getBaseContext(), R.font.poppins_medium);

            appNameHeaderText.setTypeface(appNameTypeFace);
            appNameButtonText.setTypeface(appNameTypeFace);
            appNameHeaderText.setTextSize(18);
            appNameButtonText.setTextSize(18);

            appNameButtonText.setPadding(0, 25, 0, 25);
        } else if(Objects.equals(getBaseContext().getResources().getString(R.string.app_name_language), "arabic")){
            Typeface arabicTypeface = ResourcesCompat.getFont(getBaseContext(), R.font.al_qalam_quran);
            appNameHeaderText.setTypeface(arabicTypeface);
            appNameButtonText.setTypeface(arabicTypeface);

            appNameHeaderText.setTextSize(26);
            appNameButtonText.setTextSize(26);
        }

        // remove-ad dialog button listeners
        skipRemoveAdButton.setOnClickListener(new ButtonClickListener(this, 7));

        // Every click listener gets this activity and a selector, 0 to 7 in this method, and
        // ButtonClickListener chooses its action from that number.
        donateButton.setOnClickListener(new ButtonClickListener(this, 0));

        // testing "Crash" button
        testCrashButton.setOnClickListener(new ButtonClickListener(this, 1));

        // splash version text
        if (AppConfigProvider.getInstance().isRelease) {
            // The version is a fixed literal; the try catches a failure such as a missing view and
            // logs it instead of crashing onCreate.
            try {
                splashVersionText.setText("Version: " + "1.0" + " (" + "1" + ")");
            } catch (Exception ex) {
                Log.d("TAG", "onCreate: " + ex);
            }
        }

        // preferences
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // ui
        goToDuaButton = findViewById(R.id.goToDuaBtnId);
        rateButton = findViewById(R.id.rateBtn);
        removeAdButton = findViewById(R.id.removeAdBtn);
        shareButton = findViewById(R.id.shareBtn);
        tasbeehButton = findViewById(R.id.tasbeehBtn);
        // Static, so other classes can reach the loading layout of the latest instance.
        homeLoadingLayout = findViewById(R.id.homeLoading);
        TextView appVersionTxt = findViewById(R.id.appVersionTxt);

        // Unlike the splash text, this home-screen version text is set in every build type.
        try {
            appVersionTxt.setText("Version: " + "1.0" + " (" + "1" + ")");
        } catch (Exception ex) {
            Log.d("TAG", "onCreate: " + ex);
        }

        // button click

        removeAdButton.setOnClickListener(new ButtonClickListener(this, 2));

        shareButton.setOnClickListener(new ButtonClickListener(this, 3));

        tasbeehButton.setOnClickListener(new ButtonClickListener(this, 4));

        rateButton.setOnClickListener(new ButtonClickListener(this, 5));

        goToDuaButton.setOnClickListener(new ButtonClickListener(this, 6));

        // Fires after splashDelayMs, the same length as the progress animation. The null and
        // isShowing checks skip builds where the splash never appeared, and dismissal triggers the
        // splash's dismiss listener, which may open the startup settings dialog.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (splashDialog != null && splashDialog.isShowing()) {
                splashDialog.dismiss();
            }
        }, splashDelayMs);

        // Registered at the end of onCreate and unregistered in onDestroy, so each instance
        // receives events only between those two points.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        // recreate runs onCreate again, which rereads the saved theme, rebuilds every dialog and,
        // in release builds, shows the splash again; static fields such as the lowered delays keep
        // their values.
        recreate();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later events from calling recreate on an
        // activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
