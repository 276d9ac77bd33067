/*
 * Builds the tasbeeh counter screen. It resolves the stored theme, inflates the main layout,
 * creates the dialogs and bottom sheets, hands the counter views to CounterScreen, and routes
 * button taps through numbered TasbeehClickListener instances. Several dialogs are kept in static
 * DeviceUtils fields so that the EventBus handlers can show them later. Once registered on the
 * bus, the activity reacts to events that select a zikar, change the counter theme, ask to add or
 * delete a zikar, or request the premium dialog. onCreate applies the stored counter theme and the
 * selected zikar by calling two of those handlers directly, and onDestroy takes the activity, the
 * zikar adapter, the dua theme adapter and the CounterScreen off the bus.
 */
package ixvinex.soft.islamic.surahjumma;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.CounterThemeAdapter;
import ui.SaveLongClickListener;
import ui.TasbeehClickListener;
import app.playback.ui.TouchFeedbackHelper;
import app.playback.ui.ZikarAdapter;
import app.playback.ui.ThemesAdapter;

import models.PositionEvent;
import model.BackgroundItem;

import events.AddZikarEvent;
import app.model.IntWrapper;
import app.model.RefHolder;
import app.model.ShowPremiumModalEvent;

import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

import app.primitives.DeviceUtils;

import app.garvavan.CounterScreen;
import helpers.AttrResolver;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialog.PremiumDialogHelper;

import androidx.core.content.res.ResourcesCompat;

/**
 * The fields are public because the click listeners are given the activity itself and reach the
 * views and dialogs through it.
 */
public class TasbeehActivity extends AppCompatActivity {

    /**
     * One adapter instance is shared by the zikar list, the ItemTouchHelper callback and
     * CounterScreen. The selected zikar drives both the counter limit and the tasbeeh text.
     */
    public ZikarAdapter zikarAdapter;
    public CounterScreen counterScreen;
    /**
     * This is the full-screen list of zikars. onZikarEventChanged dismisses it, so picking a zikar
     * closes the list.
     */
    public Dialog zikarListDialog;
    public ImageButton closeZikarListBtn, saveZikarListBtn;
    public TextView tasbeehText, zikarLimitText, totalCounterText, counterText;
    public ImageView lockIcon, vibrationIcon, soundIcon, counterBgImage;
    public LinearLayoutManager zikarLayoutManager;
    public RecyclerView zikarsRecyclerView,counterThemesRecyclerView, themesRecyclerView;
    public ThemesAdapter duaThemeAdapter;
    public CounterThemeAdapter counterThemeAdapter;
    /**
     * Both dialogs inflate the same reset layout. Only the second one is passed to CounterScreen.
     */
    public Dialog resetCounterDialog,resetCounterSecondDialog;
    public RelativeLayout decCounterBtn, incCounterBtn, resetCounterBtn, confirmDeleteBtn,
            cancelDeleteBtn, resetConfirmBtn, resetCancelBtn, toggleLockBtn, togglePaletteBtn,
            toggleVibrationBtn, toggleSoundBtn, hideCounterBodyBtn;
    public ProgressBar counterProgressBar;
    public EditText addZikarNameEditText, addZikarLimitEditText;
    public RelativeLayout addZikarConfirmBtn, addZikarCancelBtn;
    public LinearLayout addZikarErrorLayout;
    public ScrollView counterBgScroll;
    public TextView addZikarErrorText;
    public MaterialCardView zikarParentCard;
    /**
     * The two bottom sheets hold horizontal theme pickers. One is for the paper (dua) themes and
     * the other is for the counter backgrounds.
     */
    public BottomSheetDialog duaThemeSheet,counterThemeSheet;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The stored value "system_default_theme" is turned into "dark" or "white" from the
        // current night-mode bits. Any result other than "dark" gets the light style.
        String theme = AppSettings.getTheme(getBaseContext());
        if (Objects.equals(theme, "system_default_theme")) {
            int nightModeFlags = getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            theme = nightModeFlags == Configuration.UI_MODE_NIGHT_YES ? "dark" : "white";
        }
        // The style is set before super.onCreate and setContentView, so it is already in place
        // when the layout is inflated.
        setTheme(Objects.equals(theme, "dark") ? R.style.Theme_MyApplication_dark : R.style.Theme_MyApplication_light);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tasbeeh);

        zikarParentCard = findViewById(R.id.zikarParent);
        // FullScreen_Dialog gives the zikar list the whole window instead of a small popup.
        zikarListDialog = new Dialog(this, R.style.FullScreen_Dialog);
        zikarListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zikarListDialog.setCancelable(true);
        zikarListDialog.setContentView(R.layout.zikar_list_fullscreen_dialog);

        closeZikarListBtn = zikarListDialog.findViewById(R.id.zikarListDialogCloseBtn);
        saveZikarListBtn = zikarListDialog.findViewById(R.id.zikarListDialogSaveBtn);
        zikarsRecyclerView = zikarListDialog.findViewById(R.id.zikarsRecView);

        zikarAdapter = new ZikarAdapter(getBaseContext());
        zikarLayoutManager = new LinearLayoutManager(getBaseContext());

        // The zikars are loaded from settings before the adapter is attached below, so the list's
        // first bind already sees them.
        zikarAdapter.zikars = AppSettings.getZikars(getBaseContext());

        Dialog addZikarDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        addZikarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addZikarDialog.setCancelable(true);
        addZikarDialog.setContentView(R.layout.add_zikar_dialog);
        // A transparent window background leaves only the layout's own drawn shape visible. The
        // same is done for each small dialog below.
        addZikarDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This dialog is kept in a static field so that onAddNewZikarEventChanged can show it
        // without a reference to this activity.
        DeviceUtils.addZikarDialog = addZikarDialog;

        addZikarConfirmBtn = addZikarDialog.findViewById(R.id.addZikarConfirmBtn);
        addZikarCancelBtn = addZikarDialog.findViewById(R.id.addZikarCancelBtn);
        addZikarNameEditText = addZikarDialog.findViewById(R.id.addZikarNameEditTxt);
        addZikarLimitEditText = addZikarDialog.findViewById(R.id.addZikarLimitEditTxt);
        addZikarErrorLayout = addZikarDialog.findViewById(R.id.addZikarErrorMsgParent);
        addZikarErrorText = addZikarDialog.findViewById(R.id.addZikarErrorMsgTxt);
        // The raw stored theme is read again here, so the premium helper can receive
        // "system_default_theme" rather than the resolved dark or white value.
        String currentThemePremium = AppSettings.getTheme(getBaseContext());
        Dialog premiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setCancelable(true);
        premiumDialog.setContentView(R.layout.premium_dialog);
        premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DeviceUtils.premiumDialogHelper = new PremiumDialogHelper(premiumDialog, currentThemePremium);
        // The reward-ad button is saved both in a local and in DeviceUtils. The cast is needed
        // because the helper's dialog field is not typed as Dialog.
        RelativeLayout watchRewardAdBtn = DeviceUtils.watchRewardAdButton =
                ((Dialog) DeviceUtils.premiumDialogHelper.dialog).findViewById(R.id.dialogWatchRewardAdBtn);

        Dialog confirmDeleteDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDeleteDialog.setCancelable(true);
        confirmDeleteDialog.setContentView(R.layout.confirm_delete_dialog);
        confirmDeleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // onPositionEventChanged shows this dialog through the static field.
        DeviceUtils.confirmDeleteDialog = confirmDeleteDialog;

        confirmDeleteBtn = confirmDeleteDialog.findViewById(R.id.confirmBtn);
        cancelDeleteBtn = confirmDeleteDialog.findViewById(R.id.cancelBtn);
        TouchFeedbackHelper touchFeedbackHelper = new TouchFeedbackHelper(zikarAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchFeedbackHelper);
        // Gestures on the zikar rows go to TouchFeedbackHelper, which wraps the same adapter that
        // the list displays.
        itemTouchHelper.attachToRecyclerView(zikarsRecyclerView);

        zikarsRecyclerView.setLayoutManager(zikarLayoutManager);
        zikarsRecyclerView.setAdapter(zikarAdapter);

        RelativeLayout fullScreenCounterParent = findViewById(R.id.fullScreenCounterParent);
        counterBgImage = findViewById(R.id.counterBgImg);
        toggleLockBtn = findViewById(R.id.toggleCounterIncLockBtn);
        togglePaletteBtn = findViewById(R.id.toggleCounterIncPaletteBtn);
        toggleVibrationBtn = findViewById(R.id.toggleCounterIncVibrationBtn);
        toggleSoundBtn = findViewById(R.id.toggleCounterIncSoundBtn);
        soundIcon = findViewById(R.id.counterSoundIcon);
        vibrationIcon = findViewById(R.id.counterVibrationIcon);
        lockIcon = findViewById(R.id.counterLockIcon);

        counterProgressBar = findViewById(R.id.counterCircleProgressBar);
        tasbeehText = findViewById(R.id.tasbeehTxt);
        zikarLimitText = findViewById(R.id.zikarLimitTxt);
        totalCounterText = findViewById(R.id.totCounterTxtLg);
        hideCounterBodyBtn = findViewById(R.id.hideCounterBodyBtnLg);
        decCounterBtn = findViewById(R.id.decCounterBtnLg);
        incCounterBtn = findViewById(R.id.incCounterBtnLg);
        resetCounterBtn = findViewById(R.id.resetCounterBtnLg);
        counterText = findViewById(R.id.counterTextLg);
        counterBgScroll = findViewById(R.id.bgCounterParent);

        resetCounterDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        resetCounterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetCounterDialog.setCancelable(true);
        resetCounterDialog.setContentView(R.layout.reset_counter_dialog);
        resetCounterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This is a second instance of the same reset layout. Only this one's confirm and cancel
        // buttons go to CounterScreen. The first dialog's buttons (confirmResetBtn,
        // cancelResetBtn) are looked up but not wired here.
        resetCounterSecondDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        resetCounterSecondDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetCounterSecondDialog.setCancelable(true);
        resetCounterSecondDialog.setContentView(R.layout.reset_counter_dialog);
        resetCounterSecondDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resetConfirmBtn = resetCounterSecondDialog.findViewById(R.id.confirmBtn);
        resetCancelBtn = resetCounterSecondDialog.findViewById(R.id.cancelBtn);
        // backgroundThemes is reset before getBackgroundThemes. onCounterThemeChangedEvent indexes
        // this list by theme id, so it has to be filled first.
        AppSettings.backgroundThemes = new ArrayList<>();
        // The return value is ignored here. The call is made for the list it fills in
        // AppSettings.backgroundThemes.
        AppSettings.getBackgroundThemes();
        AppSettings.getCounterThemePosition(getBaseContext());

        RelativeLayout confirmResetBtn = resetCounterDialog.findViewById(R.id.confirmBtn);
        RelativeLayout cancelResetBtn = resetCounterDialog.findViewById(R.id.cancelBtn);

        duaThemeSheet = new BottomSheetDialog(this);
        duaThemeSheet.setContentView(R.layout.dua_theme_bottom_sheet);


        counterThemeSheet = new BottomSheetDialog(this);
        counterThemeSheet.setContentView(R.layout.counter_theme_bottom_sheet);
        counterThemesRecyclerView = counterThemeSheet.findViewById(R.id.counterThemesRecyclerView);
        counterThemeAdapter = new CounterThemeAdapter(this);
        AppSettings.backgroundThemes = new ArrayList<>();
        // The list is cleared and filled once more, and the value returned by getBackgroundThemes
        // becomes the counter theme adapter's items.
        counterThemeAdapter.items = AppSettings.getBackgroundThemes();
        counterThemesRecyclerView.setAdapter(counterThemeAdapter);
        LinearLayoutManager counterThemeLayoutManager =
                new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        counterThemesRecyclerView.setLayoutManager(counterThemeLayoutManager);
        // This call has to stay after the view lookups above, because the theme handler sets the
        // backgrounds of the counter buttons, image, scroll view and progress bar.
        Integer currentCounterThemeId = AppSettings.getCounterThemePosition(getBaseContext());
        // The stored counter theme is applied straight away, through the same handler the bus
        // calls. The stored id has to be a valid index into backgroundThemes.
        onCounterThemeChangedEvent(new IntWrapper(currentCounterThemeId));

        themesRecyclerView = duaThemeSheet.findViewById(R.id.themesRecyclerView);
        duaThemeAdapter = new ThemesAdapter(this);

        duaThemeAdapter.themes = AppSettings.getPaperThemes();
        // "main" is the same value that OnShowPremiumModalChangeEvent checks before it shows the
        // premium dialog.
        duaThemeAdapter.screenTag = "main";
        themesRecyclerView.setAdapter(duaThemeAdapter);
        LinearLayoutManager themesLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        themesRecyclerView.setLayoutManager(themesLayoutManager);
        // One TasbeehClickListener class serves many buttons. The integer picks the action, so each
        // button must keep its number. This one is 2, and 3–9, 0 and 1 follow below.
        togglePaletteBtn.setOnClickListener(new TasbeehClickListener(this,2));

        // The binder is kept only so onDestroy can take it off the event bus. It wires the counter
        // buttons, icons and the second reset dialog.
        counterScreen = new CounterScreen(
                counterProgressBar, totalCounterText, counterText,
                getBaseContext(), resetCounterBtn, decCounterBtn, incCounterBtn,
                lockIcon, vibrationIcon, soundIcon,
                toggleLockBtn, toggleVibrationBtn, toggleSoundBtn,
                resetCancelBtn, resetConfirmBtn, resetCounterSecondDialog,
                zikarAdapter, zikarLimitText
        );

        hideCounterBodyBtn.setOnClickListener(new TasbeehClickListener(this,3));
        zikarParentCard.setOnClickListener(new TasbeehClickListener(this,4));
        closeZikarListBtn.setOnClickListener(new TasbeehClickListener(this,5));
        saveZikarListBtn.setOnClickListener(new TasbeehClickListener(this,6));
        // A long press on save goes to a separate listener. A plain tap uses action 6.
        saveZikarListBtn.setOnLongClickListener(new SaveLongClickListener(this));

        watchRewardAdBtn.setOnClickListener(new TasbeehClickListener(this,7));
        confirmDeleteBtn.setOnClickListener(new TasbeehClickListener(this,8));
        addZikarConfirmBtn.setOnClickListener(new TasbeehClickListener(this,9));
        addZikarCancelBtn.setOnClickListener(new TasbeehClickListener(this,0));
        cancelDeleteBtn.setOnClickListener(new TasbeehClickListener(this,1));
        // Registration comes after every view and dialog is created, because each subscriber
        // method touches them as soon as an event is delivered.
        EventBus.getDefault().register(TasbeehActivity.this);
        // The currently selected zikar is wrapped as an event to fill the texts and font at start.
        // Dismissing the list dialog at this point is harmless because it is not showing yet.
        onZikarEventChanged(new RefHolder(zikarAdapter.getSelectedZikar()));
    }

    @Override
    protected void onDestroy() {
        // This unregistration pairs with the registration at the end of onCreate. The three
        // objects after it are also removed from the default bus.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(zikarAdapter);
        EventBus.getDefault().unregister(duaThemeAdapter);
        EventBus.getDefault().unregister(counterScreen);
        super.onDestroy();
    }

    @Subscribe
    public void OnShowPremiumModalChangeEvent(ShowPremiumModalEvent showPremiumModalEvent){
        // The premium dialog is shown only for events tagged "main". Events with any other value
        // are ignored here.
        if (Objects.equals(showPremiumModalEvent.value, "main")){
            ((Dialog) DeviceUtils.premiumDialogHelper.dialog).show();
        }
    }

    @Subscribe
    public void onCounterThemeChangedEvent(IntWrapper counterThemeChangedEvent) {
        // The event value is used directly as a list index. An id outside backgroundThemes throws
        // IndexOutOfBoundsException.
        BackgroundItem themeItem = AppSettings.backgroundThemes.get(counterThemeChangedEvent.value);

        // The accent, increment button and progress background colors are fixed. Only the theme
        // item's icon and hideIcon flag change with the selected theme.
        int currentAccentColorWOpacity = Color.parseColor("#004E8F");
        int currentTextPrimaryColor = Color.parseColor("#FFFFFF");

        // bgSecondary is resolved through the vibration icon view, so it follows whichever style
        // was set in onCreate.
        int currentBgSecondaryColor = AttrResolver.resolveColor(R.attr.bgSecondary, vibrationIcon);
        int white = Color.parseColor("#FFFFFF");
        int transparent = Color.parseColor("#00FFFFFF");
        int incButtonColor = Color.parseColor("#004E8F");
        int themeColor = Color.parseColor("#004E8F");

        int iconResId = themeItem.iconRes;

        // The decrement and reset buttons share this one drawable instance, while the increment
        // button gets its own oval.
        GradientDrawable accentDrawable = MainActivity.createOvalDrawable(currentAccentColorWOpacity);

        incCounterBtn.setBackground(MainActivity.createOvalDrawable(incButtonColor));

        decCounterBtn.setBackground(accentDrawable);
        resetCounterBtn.setBackground(accentDrawable);

        boolean hideIcon = themeItem.hideIcon;
        // If hideIcon is true, the image is removed and the scroll view is painted with the
        // secondary background. Otherwise the icon is shown over a transparent scroll background
        // so that it stays visible.
        if (hideIcon) {
            counterBgImage.setVisibility(View.GONE);
            counterBgScroll.setBackgroundColor(currentBgSecondaryColor);
        } else {
            counterBgImage.setImageResource(iconResId);
            counterBgImage.setVisibility(View.VISIBLE);
            counterBgScroll.setBackgroundColor(transparent);
        }

        // The filled part of the circle is white and the track is tinted with the fixed theme
        // color.
        counterProgressBar.setProgressTintList(ColorStateList.valueOf(white));
        counterProgressBar.setBackgroundTintList(ColorStateList.valueOf(themeColor));
    }

    @Subscribe
    public void onAddNewZikarEventChanged(AddZikarEvent addZikarEvent) {
        // The event's contents are not read. Any AddZikarEvent opens the add dialog created in
        // onCreate.
        DeviceUtils.addZikarDialog.show();
    }

    @Subscribe
    public void onPositionEventChanged(PositionEvent positionEvent) {
        // Only the arrival of a PositionEvent matters here. Its position is not read in this
        // handler.
        DeviceUtils.confirmDeleteDialog.show();
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void onZikarEventChanged(RefHolder refHolder) {
        // The log uses the event's source, but the text shown below comes from the adapter's
        // selected zikar. The language used for the font again comes from the event's source.
        Log.d("TAG", "onZikarEventChanged: " + refHolder.source.text);
        tasbeehText.setText(zikarAdapter.getSelectedZikar().text);
        AppConfigProvider.getInstance();
        // AppConfigProvider.getInstance() is called before each read of zikarCount. The limit text and
        // the total text both show count/limit, for example "12/33".
        zikarLimitText.setText(AppConfigProvider.zikarCount + "/" + zikarAdapter.getSelectedZikar().count);
        AppConfigProvider.getInstance();
        // The counter text shows only the current count, without the limit.
        counterText.setText(AppConfigProvider.zikarCount + "");
        totalCounterText.setText(AppConfigProvider.zikarCount + "/" + zikarAdapter.getSelectedZikar().count);
        zikarListDialog.dismiss();

        Typeface mediumTypeface = null;
        String selected = refHolder.source.getLanguage();
        // 28 sp is the fallback. A language other than "arabic" or "english" keeps 28 sp and a
        // null typeface.
        Integer textSize = 28;


        switch (selected) {
            case "arabic":
                textSize = 28;
                mediumTypeface = ResourcesCompat.getFont(getBaseContext(), R.font.quran_majeed);
                break;
            case "english":

                // For example, an english zikar gets 16 sp in the regular sans font, while an
                // arabic one stays at 28 sp in the Quran font.
                textSize = 16;
                mediumTypeface = ResourcesCompat.getFont(getBaseContext(), R.font.poppins_regular);
                break;
        }

        tasbeehText.setTypeface(mediumTypeface);
        tasbeehText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
