/*
 * Shows a dua as a scrolling list of ayat entries kept in step with one shared ExoPlayer,
 * alongside theme pickers, a counter panel and premium and ad dialogs. Most shared state (player,
 * handler, ayats list, adapter, tracking task, play range, ad counters) lives on
 * AppConfigProvider.getInstance(), so it outlives this activity when it is recreated. onCreate
 * must run first: it applies a light or dark theme, builds the dialogs and bottom sheets, creates
 * the player and parses the dua JSON if they aren't there yet, wires click listeners and registers
 * on EventBus. setPlayingState starts or stops playback together with the ayah tracking task on
 * the shared handler, and other components reach this screen through the @Subscribe handlers.
 * onDestroy undoes the bus registrations and the player listener.
 */
package ixvinex.soft.islamic.surahjumma;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.playback.ui.MainActivityTask;
import app.playback.ui.AyatItem;
import app.playback.ui.AyatListAdapter;
import app.playback.ui.AyahTrackingTask;
import ui.CounterThemeAdapter;
import app.playback.ui.DialogDismissListener;
import app.playback.ui.PlayerControlListener;
import app.playback.ui.CenterSmoothScroller;
import app.playback.ui.PlayerEventListener;
import app.playback.ui.ThemesAdapter;

import app.model.NullableIntHolder;
import app.model.IntWrapper;
import app.model.ResultHolder;
import app.model.ShowPremiumModalEvent;
import app.model.ThemeChangeEvent;
import app.model.InterstitialAdPausedDuaEvent;
import app.model.IsPlayingEvent;
import app.model.ItemList;
import events.CountEvent;
import events.PlaybackEvent;
import events.FreePremiumEnabledEvent;

import model.ActiveAyatEvent;
import model.ThemeData;

import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ixvinex.soft.islamic.surahjumma.util.PremiumUtils;

import app.primitives.DeviceUtils;

import androidx.core.content.res.ResourcesCompat;

import dialog.PremiumDialogHelper;

import counter.CounterController;

public class MainActivity extends AppCompatActivity {

    /**
     * Made visible by showInterstitialAd just before an interstitial is shown.
     */
    public RelativeLayout duaScreenOverlay;
    public RecyclerView themesRecyclerView;
    public ThemesAdapter themesAdapter;
    public PlayerEventListener playerEventListener;
    /**
     * True for premium users after onCreate; set to false for non-premium users there and by
     * postHide.
     */
    public Boolean internetConnected;
    public RecyclerView counterThemesRecyclerView;
    public CounterThemeAdapter counterThemesAdapter;
    /**
     * Created lazily by postHide and reused, so a later call can cancel what an earlier one
     * posted.
     */
    public Handler mainHandler;
    /**
     * The one task postHide posts, created once and kept so removeCallbacks can find it again.
     */
    public MainActivityTask hideRunnable;

    public BottomSheetDialog duaThemeBottomSheet;
    public BottomSheetDialog counterThemeBottomSheet;
    public ProgressBar scrollProgressBar;
    public RelativeLayout duaMiniMenuOverlay;
    public RelativeLayout duaMiniMenuContent;
    public RelativeLayout counterBody;
    public RelativeLayout incCounterButton;
    public ImageButton decCounterButton;
    public ImageButton resetCounterButton;
    public ImageButton hideCounterBodyButton;
    public TextView counterText;

    public Dialog resetCounterDialog;
    public Dialog secondResetCounterDialog;
    public RelativeLayout resetCounterConfirmButton;
    public RelativeLayout resetCounterCancelButton;

    public LinearLayout duaBgThemeButton;
    public LinearLayout showCounterButton;
    public ImageView duaBackgroundImage;

    public RelativeLayout playOrPauseButton;
    public RelativeLayout ayatRewindButton;
    public RelativeLayout ayatForwardButton;

    public ImageButton goToHomeButton;
    public ImageView playOrPauseIcon;

    /**
     * Static and reassigned on every onCreate from the "MyPref" file; onShowedAdsListEvent writes
     * through it.
     */
    public static SharedPreferences sharedPreferences;

    public TextView appNameHeader;
    /**
     * Fills an oval shape with the given color. GradientDrawable applies corner radii only to
     * rectangles, so the zero radii leave the oval unchanged.
     */
    public static GradientDrawable createOvalDrawable(@ColorInt int color) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.OVAL);
        mGradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        mGradientDrawable.setColor(color);
        return mGradientDrawable;
    }

    /**
     * Starts SettingActivity directly; goToSetting falls back to this whenever it shows no ad or
     * anything in it throws.
     */
    public final void openSettings() {
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    public Dialog freePremiumDialog;
    public RelativeLayout expiredDialogWatchRewardAdButton;

    public String defaultVisibility = "show";

    /**
     * setTheme is called before super.onCreate and setContentView, so the layout and every dialog
     * built below inflate with the chosen style.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        String themePreference = AppSettings.getTheme(getBaseContext());
        // "system_default_theme" is resolved from the device's night-mode bits to "dark" or
        // "white" before the style is picked.
        if (Objects.equals(themePreference, "system_default_theme")) {
            // Check system dark mode
            int nightModeFlags = getBaseContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            themePreference = (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) ? "dark" : "white";
        }

        // Every value other than "dark" gets the light style, so an unknown or empty preference
        // falls back to light.
        if (Objects.equals(themePreference, "white") || !Objects.equals(themePreference, "dark")) {
            setTheme(R.style.Theme_MyApplication_light);
        } else {
            setTheme(R.style.Theme_MyApplication_dark);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The bottom sheets get their content here because their recycler views are looked up from
        // them further down.
        counterThemeBottomSheet = new BottomSheetDialog(this);
        counterThemeBottomSheet.setContentView(R.layout.counter_theme_bottom_sheet);

        duaThemeBottomSheet = new BottomSheetDialog(this);
        duaThemeBottomSheet.setContentView(R.layout.dua_theme_bottom_sheet);

        showCounterButton = findViewById(R.id.showCounterBtn);
        counterBody = findViewById(R.id.counterBodySm);
        hideCounterBodyButton = findViewById(R.id.hideCounterBodyBtnSm);
        incCounterButton = findViewById(R.id.incCounterBtnSm);
        decCounterButton = findViewById(R.id.decCounterBtnSm);
        resetCounterButton = findViewById(R.id.resetCounterBtnSm);
        counterText = findViewById(R.id.counterTextSm);

        // The raw stored value is read again, so PremiumDialogHelper can receive
        // "system_default_theme" unresolved.
        String theme = AppSettings.getTheme(getBaseContext());
        Dialog premiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setCancelable(true);

        premiumDialog.setContentView(R.layout.premium_dialog);
        premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The helper is stored on DeviceUtils so other code can reach the premium dialog; the
        // watch-ad button found in it gets its click listener further down.
        DeviceUtils.premiumDialogHelper = new PremiumDialogHelper(premiumDialog, theme);
        DeviceUtils.watchRewardAdButton = ((Dialog) DeviceUtils.premiumDialogHelper.dialog).findViewById(R.id.dialogWatchRewardAdBtn);

        resetCounterDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        resetCounterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetCounterDialog.setCancelable(true);
        resetCounterDialog.setContentView(R.layout.reset_counter_dialog);
        resetCounterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        secondResetCounterDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        secondResetCounterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        secondResetCounterDialog.setCancelable(true);
        secondResetCounterDialog.setContentView(R.layout.reset_counter_dialog);
        secondResetCounterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout secondResetCounterDialogConfirmButton = secondResetCounterDialog.findViewById(R.id.confirmBtn);
        RelativeLayout secondResetCounterDialogCancelButton = secondResetCounterDialog.findViewById(R.id.cancelBtn);

        resetCounterConfirmButton = resetCounterDialog.findViewById(R.id.confirmBtn);
        resetCounterCancelButton = resetCounterDialog.findViewById(R.id.cancelBtn);

        duaScreenOverlay = findViewById(R.id.duaScreenOverlay);

        freePremiumDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        freePremiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freePremiumDialog.setCancelable(true);
        freePremiumDialog.setContentView(R.layout.free_premium_expired_dialog);
        freePremiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        expiredDialogWatchRewardAdButton = freePremiumDialog.findViewById(R.id.expiredDialogWatchRewardAdBtn);

        // The expiry check is true exactly when the user isn't premium and
        // "freePremiumEnabledString" holds "yes". For example, a stored "yes" with no premium
        // posts task code 2 after 100 ms.
        Context getBaseCtx = (Context) getBaseContext();
        Boolean freePremiumIsExpired = null;
        SharedPreferences preferences = getBaseCtx.getSharedPreferences("Premium", MODE_PRIVATE);

        boolean hasUsedFreePremium = preferences.getBoolean("freePremiumEnabled", false);
        String freePremiumStringState = preferences.getString("freePremiumEnabledString", "no");
        boolean isPremium = PremiumUtils.isPremium(getBaseCtx);

        if (!isPremium && freePremiumStringState.equals("yes")) {
            freePremiumIsExpired = true;
        } else {
            freePremiumIsExpired = false;
        }

        if (freePremiumIsExpired) {
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 2), 100);
        }

        // Listener and task objects in this activity are shared classes picked apart by an integer
        // code passed with this activity.
        freePremiumDialog.setOnDismissListener(new DialogDismissListener(this,1));

        expiredDialogWatchRewardAdButton.setOnClickListener(new PlayerControlListener(this, 4));

        // The player is built only when the singleton has none, so a recreated activity reuses the
        // running player and playback carries on.
        try {
            if (AppConfigProvider.getInstance().player == null) {
                AppConfigProvider.getInstance().player = new ExoPlayer.Builder(getBaseContext()).build();

                // The media item points at an android.resource URI under this package with a fixed
                // numeric id; prepare() starts loading it straight away.
                Uri audioUri = Uri.parse("android.resource://" + getPackageName() + "/2131886085");
                MediaItem mediaItem = new MediaItem.Builder().setUri(audioUri).build();

                AppConfigProvider.getInstance().player.setMediaItem(mediaItem);
                AppConfigProvider.getInstance().player.prepare();
            }
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so the activity crashes rather than running
            // without a player.
            throw new RuntimeException("Audio Initialization Error ! || " + e);
        }

        // Shared main-looper handler on which setPlayingState posts and removes the ayah tracking
        // task.
        if (AppConfigProvider.getInstance().handler == null) {
            AppConfigProvider.getInstance().handler = new Handler(Looper.getMainLooper());
        }

        playOrPauseButton = findViewById(R.id.playOrPauseBtn);

        ayatRewindButton = findViewById(R.id.ayatRewindBtn);
        ayatForwardButton = findViewById(R.id.ayatForwardBtn);

        playOrPauseIcon = findViewById(R.id.playOrPauseIcon);
        duaBgThemeButton = findViewById(R.id.duaBgThemeBtn);
        duaMiniMenuContent = findViewById(R.id.duaMiniMenuContent);
        duaMiniMenuOverlay = findViewById(R.id.duaMiniMenuOverlay);
        duaBackgroundImage = findViewById(R.id.duaBackgroundImage);
        goToHomeButton = findViewById(R.id.goToHomeBtnId);
        TextView errMsg = findViewById(R.id.errMsg);
        scrollProgressBar = findViewById(R.id.scrollProgressBar);

        sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        AppConfigProvider.getInstance().ayatsRecyclerView = findViewById(R.id.ayatsRecView);

        // A new adapter is made for each activity and replaces the one held by the singleton.
        AppConfigProvider.getInstance().ayatsAdapter = new AyatListAdapter(this);

        // Every failure in this block, including a top level that isn't a JSON array, lands in the
        // outer catch and only shows errMsg. The list then keeps whatever was added before the
        // failure.
        try {
            JSONParser jsonParser = new JSONParser();
            String jsonString = AppConfigProvider.getInstance().loadDuaJson(this);

            StringReader reader = new StringReader(jsonString);
            Object parsed;
            try {
                parsed = jsonParser.parse(reader);
            } catch (IOException e) {
                // The reader's IOException is wrapped as a ParseException so the outer catch
                // handles it like malformed JSON.
                throw new ParseException(-1, 2, e);
            }
            JSONArray ayatJsonArray = (JSONArray) parsed;

            int length = ayatJsonArray.size();

            // The parsed list is appended to the shared ayats list only when the sizes differ. On
            // recreate the list already holds every entry, and skipping avoids duplicates. A
            // partly filled list is emptied first, so the whole file is read into it once.
            if (AppConfigProvider.getInstance().ayats.size() != length) {
                AppConfigProvider.getInstance().ayats.clear();
                int currentIdx = 0;

                // currentIdx is the entry's position in file order and is passed to each AyatItem.
                for (Object element : ayatJsonArray) {
                    JSONObject item = (JSONObject) element;
                    String arabic = (String) item.get("arabic");
                    String english = (String) item.get("english");
                    String persian = (String) item.get("persian");
                    String transliterationEnglish = (String) item.get("transliteration_english");
                    String transliterationHindi = (String) item.get("transliteration_hindi");
                    String transliterationHindiUrdu = (String) item.get("roman_urdu_hindi");
                    String hindi = (String) item.get("hindi");
                    String urdu = (String) item.get("urdu");
                    String infoTxt = (String) item.get("info_txt");
                    String headTxt = (String) item.get("head_txt");
                    String bodyTxt = (String) item.get("body_txt");
                    String language = (String) item.get("language");

                    // json-simple parses whole numbers as Long, hence the cast. A missing "start"
                    // becomes 100, while a fractional value throws and stops the loop. The partial
                    // list then differs in size, so the next onCreate clears it and parses again.
                    Integer start = item.get("start") == null ? null : ((Long) item.get("start")).intValue();
                    if (start == null) start =  100;
                    Boolean info = (Boolean) item.get("info");
                    // Missing booleans default to false so they can be passed where a value is
                    // expected.
                    if (info == null) info = false;
                    Boolean primary = (Boolean) item.get("primary");
                    if (primary == null) primary = false;
                    Boolean part = (Boolean) item.get("part");
                    if (part == null) part = false;
                    Boolean headReadMore = (Boolean) item.get("headReadMore");
                    if (headReadMore == null) headReadMore = false;
                    Boolean lineDivider = (Boolean) item.get("line_divider");
                    if (lineDivider == null) lineDivider = false;

                    Boolean weekOnly = (Boolean) item.get("weekOnly");

                    Boolean blank = (Boolean) item.get("blank");
                    Boolean msg = (Boolean) item.get("msg");
                    if (msg == null) msg = false;

                    AppConfigProvider.getInstance().ayats.add(new AyatItem(
                            arabic,
                            english,
                            persian,
                            transliterationEnglish,
                            urdu,
                            hindi,
                            transliterationHindi,
                            transliterationHindiUrdu,
                            part,
                            start,
                            currentIdx,
                            msg,
                            headReadMore,
                            headTxt,
                            bodyTxt,
                            language,
                            lineDivider,
                            info,
                            infoTxt,
                            primary
                    ));

                    currentIdx++;
                }
            }
        } catch (Exception e) {
            errMsg.setVisibility(View.VISIBLE);
        }

        // The adapter is handed the singleton's list object itself, the same list the tracking
        // task receives below.
        AppConfigProvider.getInstance().ayatsAdapter.items = AppConfigProvider.getInstance().ayats;
        AppConfigProvider.getInstance().ayatsAdapter.notifyDataSetChanged();

        AppConfigProvider.getInstance().ayatsRecyclerView.setAdapter(AppConfigProvider.getInstance().ayatsAdapter);

        // The layout manager is kept on the singleton so code outside this activity can reach it.
        AppConfigProvider.getInstance().layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        AppConfigProvider.getInstance().ayatsRecyclerView.setLayoutManager(AppConfigProvider.getInstance().layoutManager);

        counterThemesRecyclerView = counterThemeBottomSheet.findViewById(R.id.counterThemesRecyclerView);
        counterThemesAdapter = new CounterThemeAdapter(this);
        // A raw ArrayList, so the adapter gets an empty list of unchecked type.
        ArrayList counterThemesList = new ArrayList<>();
        // The counter theme list is reset to an empty list before the adapter reads it back
        // through getBackgroundThemes.
        AppSettings.backgroundThemes = counterThemesList;
        counterThemesAdapter.items = AppSettings.getBackgroundThemes();
        counterThemesAdapter.notifyDataSetChanged();

        counterThemesRecyclerView.setAdapter(counterThemesAdapter);
        counterThemesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Calls the handler directly with the saved position, the same path a bus event would
        // take.
        onCounterThemeChangedEvent(new IntWrapper(AppSettings.getCounterThemePosition(getBaseContext())));

        themesRecyclerView = duaThemeBottomSheet.findViewById(R.id.themesRecyclerView);
        themesAdapter = new ThemesAdapter(this);
        themesAdapter.themes = AppSettings.getPaperThemes();
        themesAdapter.notifyDataSetChanged();
        // Names this screen "main", the value OnShowPremiumModalChangeEvent compares against
        // before showing the premium dialog.
        themesAdapter.screenTag = "main";
        themesRecyclerView.setAdapter(themesAdapter);
        themesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        appNameHeader = findViewById(R.id.appNameHeaderTxt);

        // The header font follows the app_name_language string: "english" gives poppins_regular at
        // 18sp, "arabic" gives al_qalam_quran at 26sp, and any other value keeps the layout's font
        // and size.
        if (Objects.equals(getBaseContext().getResources().getString(R.string.app_name_language), "english")) {
            Typeface poppinsRegular = ResourcesCompat.getFont(getBaseContext(), R.font.poppins_regular);
            ResourcesCompat.getFont(getBaseContext(), R.font.poppins_medium);

            appNameHeader.setTypeface(poppinsRegular);
            appNameHeader.setTextSize(18);
        } else if (Objects.equals(getBaseContext().getResources().getString(R.string.app_name_language), "arabic")){
            Typeface typeface = ResourcesCompat.getFont(getBaseContext(), R.font.al_qalam_quran);
            appNameHeader.setTypeface(typeface);
            appNameHeader.setTextSize(26);
        }

        // Because the player outlives the activity, the icon and keep-screen-on flag are set from
        // its real state, which matters when the activity is recreated mid-playback.
        try {
            Boolean audioIsPlaying = AppConfigProvider.getInstance().player.isPlaying();
            if (audioIsPlaying) {
                playOrPauseIcon.setImageResource(R.drawable.ic_pause);

                // This flag keeps the screen on while this activity is visible
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                playOrPauseIcon.setImageResource(R.drawable.ic_play_arrow);

                // Clear the flag to allow the screen to turn off
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to Detect if ExoPlayer is Playing || " + e);
        }

        try {
            // A position outside getPaperThemes() throws here. The catch then hides
            // the image, so an unknown theme shows no background picture.
            ThemeData duaTheme = AppSettings.getPaperThemes().get(AppSettings.getDuaThemePosition(getBaseContext()));
            // A theme with a non-null tag shows no picture; a null tag shows its iconRes.
            // onDuaThemeChangedEvent applies the same rule.
            if (duaTheme.tag != null) {
                duaBackgroundImage.setVisibility(View.GONE);
            } else {
                duaBackgroundImage.setVisibility(View.VISIBLE);
                duaBackgroundImage.setImageResource(duaTheme.iconRes);
            }
        } catch (Exception e) {
            duaBackgroundImage.setVisibility(View.GONE);
        }

        // The watch-ad button in the shared premium dialog is rebound to this activity each time
        // onCreate runs.
        DeviceUtils.watchRewardAdButton.setOnClickListener(new PlayerControlListener(this, 5));

        internetConnected = true;

        // Non-premium users get internetConnected set to false and task code 3 posted after 1500
        // ms.
        if (!PremiumUtils.isPremium(getBaseContext())) {
            internetConnected = false;
            new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 3), 1500);
        }

        AppConfigProvider.getInstance().ayatsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps the bar at the share of the list that has been scrolled.
                int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                // Example: scroll range 3000 minus extent 1000 gives 2000, and an offset of 500
                // gives 500*100/2000 = 25. Multiplying before dividing keeps integer precision,
                // and a list that fits on screen has a range of 0 and shows 0.
                scrollProgressBar.setProgress(range > 0 ? recyclerView.computeVerticalScrollOffset() * 100 / range : 0);
            }
        });

        goToHomeButton.setOnClickListener(new PlayerControlListener(this, 6));

        playOrPauseButton.setOnClickListener(new PlayerControlListener(this, 7));

        // Created once and reused by later activities, unlike the two scrollers built below.
        if (AppConfigProvider.getInstance().smoothScroller == null) {
            AppConfigProvider.getInstance().smoothScroller = new CenterSmoothScroller(
                    AppConfigProvider.getInstance().ayatsRecyclerView.getContext(),
                    2
            );
        }

        // The PlayerControlListener instances in this activity are told apart by their codes, 0
        // through 7, each used once.
        duaBgThemeButton.setOnClickListener(new PlayerControlListener(this, 0));

        duaMiniMenuOverlay.setOnClickListener(new PlayerControlListener(this, 1));

        ayatRewindButton.setOnClickListener(new PlayerControlListener(this, 2));

        ayatForwardButton.setOnClickListener(new PlayerControlListener(this, 3));

        // The controller isn't stored; it receives the counter views and the first reset dialog's
        // buttons.
        new CounterController(
                getBaseContext(),
                counterBody,
                showCounterButton,
                duaMiniMenuContent,
                hideCounterBodyButton,
                incCounterButton,
                decCounterButton,
                resetCounterButton,
                resetCounterDialog,
                resetCounterCancelButton,
                resetCounterConfirmButton,
                counterText
        );

        // These two scrollers are used only when the tracking task is created below; otherwise the
        // existing task keeps the ones it was first given.
        CenterSmoothScroller preScrollSmoother = new CenterSmoothScroller(
                AppConfigProvider.getInstance().ayatsRecyclerView.getContext(),
                0
        );

        CenterSmoothScroller scrollSmoother = new CenterSmoothScroller(
                AppConfigProvider.getInstance().ayatsRecyclerView.getContext(),
                1
        );

        // The tracking task is created once per process-held singleton. It shares the ayats list
        // and starts from an ActiveAyatEvent that isn't user-initiated, which onActiveAyatEvent
        // never turns into a seek.
        if (AppConfigProvider.getInstance().ayahTrackingTask == null) {
            Log.d("TAG", "onCreate: TRUE but I dont Know");
            AppConfigProvider.getInstance().ayahTrackingTask = new AyahTrackingTask(
                    AppConfigProvider.getInstance().ayats,
                    new ActiveAyatEvent(0,100,false),
                    scrollSmoother,
                    preScrollSmoother
            );
        } else {
            Log.d("TAG", "onCreate: WTF Not Run");
        }

        try {
            ExoPlayer player = AppConfigProvider.getInstance().player;
            // The listener holds this activity, so the removal in onDestroy is what keeps the
            // shared player from calling into a destroyed screen.
            playerEventListener = new PlayerEventListener(this);
            // A new listener is registered on every onCreate, and removed again at onDestroy.
            player.addListener(playerEventListener);
        } catch (Exception e) {
            throw new RuntimeException("Failed to setOnCompletionListener ExoPlayer" + e);
        }

        // Registers this activity on the event bus. The methods marked @Subscribe below are the handlers
        // it receives.
        EventBus.getDefault().register(this);
    }

    /**
     * Both arguments are unboxed by the == true checks, so a null for either throws. True plays
     * and starts ayah tracking with the screen kept on. False stops tracking before pausing and
     * may show an interstitial.
     */
    public final void setPlayingState(Boolean playOrPause, Boolean showAd) {
        if (playOrPause == true) {
            try {
                int playRangeFrom = AppConfigProvider.getInstance().playRange.from;
                // A positive playRange.from means a range is set: playback starts, playStarted is
                // set, and the player jumps to playRange.to.
                if (playRangeFrom > 0) {
                    int playRangeTo = AppConfigProvider.getInstance().playRange.to;
                    ExoPlayer player = AppConfigProvider.getInstance().player;

                    player.play();

                    AppConfigProvider.getInstance().playStarted = true;
                    AppConfigProvider.getInstance().player.seekTo(playRangeTo);
                } else {
                    ExoPlayer player = AppConfigProvider.getInstance().player;
                    // An ended player plays again only after a seek, so Play restarts the dua.
                    if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
                    player.play();
                }
            } catch (Exception e) {
                throw new RuntimeException("Play Dua" + " Failed || " + e);
            }

            // Tracking first runs 500 ms after play begins. Each call with true posts it again.
            AppConfigProvider.getInstance().handler.postDelayed(AppConfigProvider.getInstance().ayahTrackingTask, 500);

            playOrPauseIcon.setImageResource(R.drawable.ic_pause);

            // This flag keeps the screen on while this activity is visible
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // Pending tracking runs are removed before pausing, so no tracking step fires against
            // a paused player.
            AppConfigProvider.getInstance().handler.removeCallbacks(AppConfigProvider.getInstance().ayahTrackingTask);
            try {
                ExoPlayer player = AppConfigProvider.getInstance().player;
                player.pause();
            } catch (Exception e) {
                throw new RuntimeException("Failed to Pause ExoPlayer || " + e);
            }

            // Clear the flag to allow the screen to turn off
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            playOrPauseIcon.setImageResource(R.drawable.ic_play_arrow);

            // Ads are shown only on pauses that ask for one. The bus handler below always passes
            // false.
            if (showAd == true) {
                showInterstitialAd();
            }
        }
    }

    @Subscribe
    public void OnShowPremiumModalChangeEvent(ShowPremiumModalEvent event) {
        // Only events tagged "main" open the dialog here, matching this screen's
        // themesAdapter.screenTag.
        if (Objects.equals(event.value, "main")) {
            ((Dialog) DeviceUtils.premiumDialogHelper.dialog).show();
        }
    }

    /**
     * The view argument isn't read. With a ready ad and a network, a first launch while adAllowed
     * is true uses up that allowance (adAllowed becomes false, interstitialCount goes up) and
     * opens settings with no ad. Otherwise the ad is shown, the return target is recorded on the
     * singleton, and the method returns without starting settings. For example, on a first launch
     * the first call skips the ad and the second shows it.
     */
    public void goToSetting(View view) {
        try {
            if (HomeActivity.interstitialAd.isReady() && DeviceUtils.isNetworkAvailable()) {
                boolean isFirstLaunch = DeviceUtils.isFirstLaunch(getBaseContext());
                Boolean adAllowed = AppConfigProvider.getInstance().adAllowed;

                Log.d("TAG", "showInterstitialAd: firstCOld: " +  isFirstLaunch + " " + "UTils:" + adAllowed);

                if (isFirstLaunch && adAllowed) {
                    AppConfigProvider.getInstance().adAllowed = false;
                    AppConfigProvider.getInstance().interstitialCount++;
                } else {
                    HomeActivity.interstitialAd.showAd();
                    // These three fields are written only on the ad path so the destination after
                    // the ad is known.
                    AppConfigProvider.getInstance().currentActivity = this;
                    AppConfigProvider.getInstance().screenAfterAd = "setting";
                    AppConfigProvider.getInstance().settingActivityClass = SettingActivity.class;
                    return;
                }
            }
            openSettings();
        } catch (Exception e) {
            openSettings();
            return;
        }
    }

    /**
     * Uses the same gate as goToSetting. When an ad is due, the overlay appears at once, the ad is
     * shown after 1250 ms and task code 1 runs after 5000 ms. Any exception is swallowed, so a
     * failure shows nothing.
     */
    public final void showInterstitialAd() {
        try {
            if (HomeActivity.interstitialAd.isReady() && DeviceUtils.isNetworkAvailable()) {
                boolean isFirstLaunch = DeviceUtils.isFirstLaunch(getBaseContext());
                Boolean adAllowed = AppConfigProvider.getInstance().adAllowed;

                if (isFirstLaunch && adAllowed) {
                    AppConfigProvider.getInstance().adAllowed = false;
                    AppConfigProvider.getInstance().interstitialCount++;
                } else {
                    duaScreenOverlay.setVisibility(View.VISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, 1), 5000);

                    new Handler(Looper.getMainLooper()).postDelayed(HomeActivity.interstitialAd::showAd, 1250);
                }
            }
        } catch (Exception e) {}
    }

    @Subscribe
    public void onInterstitialAdPausedDuaEventChanged(InterstitialAdPausedDuaEvent event) {
        // Passing false means a pause coming from this event never leads to another interstitial.
        setPlayingState(event.value, false);
    }

    @Override
    public final void recreate() {
        super.recreate();
    }

    @Subscribe
    public void onEvent(PlaybackEvent event) {
        Log.d("TAG", "onEvent: Event Fired");
        // Reaching this handler is treated as an error
        throw new NullPointerException();
    }

    @Override
    public final void onStart() {
        Log.d("Message", "onStart");
        super.onStart();
    }

    @Override
    public final void onResume() {
        Log.d("Message", "onResume");
        super.onResume();
    }

    /**
     * The new theme is saved before recreate, so the next onCreate reads it when it picks the
     * style.
     */
    @Subscribe
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        String themeIdString = event.value;
        AppSettings.setTheme(getBaseContext(), themeIdString);

        recreate();
        AppConfigProvider.getInstance().ayatsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDuaThemeChangedEvent(ResultHolder event) {
        // event.result.data must be a ThemeData, or the cast throws.
        if (((ThemeData) event.result.data).tag != null) {
            duaBackgroundImage.setVisibility(View.GONE);
        } else {
            duaBackgroundImage.setVisibility(View.VISIBLE);
            duaBackgroundImage.setImageResource(((ThemeData) event.result.data).iconRes);
        }
    }

    @Subscribe
    public void onCounterThemeChangedEvent(IntWrapper v) {

    }

    @Subscribe
    public void onCountEvent(CountEvent event) {
    }

    @Subscribe
    @SuppressLint("DefaultLocale")
    public void onCountEventSm(NullableIntHolder event) {
        // The value is kept on the singleton and shown with at least two digits: 7 shows as "07",
        // 123 as "123".
        AppConfigProvider.getInstance().counterValue = event.value;

        counterText.setText(String.format("%02d",  AppConfigProvider.getInstance().counterValue));
    }

    @Subscribe
    public void onActiveAyatEvent(ActiveAyatEvent event) {
        try {
            // Only user-initiated events move the player; startTime is passed to seekTo as
            // milliseconds.
            if (event.userInitiated) {
                ExoPlayer mediaPlayer = AppConfigProvider.getInstance().player;
                long startingPoint = event.startTime;
                mediaPlayer.seekTo(startingPoint);
            }
        } catch (Exception e) {
            throw new RuntimeException("onActiveAyatEvent" + " Failed " + e);
        }
    }

    @Subscribe
    public void onIsPlayingEvent(IsPlayingEvent event) {
        AppConfigProvider.getInstance();
        // Reaching this handler is treated as an error
        throw new NullPointerException();
    }

    @Override
    public final void onPause() {
        Log.d("Message", "onPause");
        super.onPause();
    }

    @Override
    public final void onStop() {
        Log.d("Message", "onStop");
        super.onStop();
    }

    @Override
    public final void onDestroy() {

        // This activity and the ayats and themes adapters are taken off the default bus, and the
        // onCreate listener is detached. The player itself is kept for the next activity.
        Log.d("Message", "onDestroy");
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(AppConfigProvider.getInstance().ayatsAdapter);
        EventBus.getDefault().unregister(themesAdapter);
        AppConfigProvider.getInstance().player.removeListener(playerEventListener);

        super.onDestroy();

    }

    /**
     * A separate overload that only logs; the activity's setup lives in the one-argument onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Log.d("Message", "onCreate");
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Debounces task code 0. Each call cancels the pending run and posts it again 1500 ms out, so
     * calls at 0 ms and 1000 ms lead to a single run at 2500 ms.
     */
    public static void postHide(MainActivity activity) {
        activity.internetConnected = false;

        if (activity.mainHandler == null) {
            activity.mainHandler = new Handler(Looper.getMainLooper());
        } else {
            // Reset any previously scheduled runnables
            activity.mainHandler.removeCallbacks(activity.hideRunnable);
        }

        if (activity.hideRunnable == null) {
            activity.hideRunnable = new MainActivityTask(activity, 0);
        }

        activity.internetConnected = false;
        // Schedule the new runnable after the specified delay
        activity.mainHandler.postDelayed(activity.hideRunnable, 1500);
    }

    @Subscribe
    public void onFreePremiumEnabledEvent(FreePremiumEnabledEvent event) {
        // Both the expired-offer dialog and the shared premium dialog are closed once free premium
        // is enabled.
        freePremiumDialog.dismiss();
        ((Dialog) DeviceUtils.premiumDialogHelper.dialog).dismiss();
    }

    @Subscribe
    public void onShowedAdsListEvent(ItemList event) {
        // The ids are stored as strings in a set under "key", replacing the previous set. For
        // example, [5, 5, 9] is saved as {"5", "9"}; commit writes synchronously.
        ArrayList<Long> copyList = event.items;
        ArrayList<String> list = new ArrayList<String>();

        SharedPreferences.Editor sharedEditor = sharedPreferences.edit();

        for (Long item : copyList) {
            list.add(item + "");
        }
        Set<String> set = new HashSet<String>();
        set.addAll(list);
        sharedEditor.putStringSet("key", set);
        sharedEditor.commit();
    }
}
