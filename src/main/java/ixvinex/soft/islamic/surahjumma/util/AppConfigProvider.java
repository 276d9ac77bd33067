/*
 * Holds the app's shared runtime state, mostly in static fields, plus a few fields that belong to
 * the single object handed out by getInstance. The first getInstance call runs the constructor.
 * The constructor fills in a default for every listed static field that is still null and leaves
 * any value that is already set alone. The static block sets two fields when the class loads,
 * before any object exists. loadDuaJson is separate from that state: it reads the bundled dua.json
 * asset into a string.
 */
package ixvinex.soft.islamic.surahjumma.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;

import app.playback.ui.AyatItem;

import java.io.InputStream;
import java.util.ArrayList;

import app.playback.ui.AyatListAdapter;
import app.playback.ui.CenterSmoothScroller;

import model.ActiveAyatEvent;

import ixvinex.soft.islamic.surahjumma.MainActivity;

public final class AppConfigProvider {

    public static ArrayList<AyatItem> ayats;
    /**
     * Set only by getInstance on its first call; later calls return this same object.
     */
    public static AppConfigProvider instance;
    public static Boolean isFirstRun;
    public static Boolean showArabic;
    public static Boolean showTransliteration;
    public static Boolean showTranslation;
    public static Boolean showUrdu;
    public static Boolean showHindi;
    /**
     * Unlike the static flags, this and isVisible are per object and are reset to true every time
     * the constructor runs.
     */
    public Boolean isEnabled;
    public static String language;
    public static Integer duaThemePosition;
    public static Integer counterThemePosition;
    public static String screenAfterAd;
    public static String textAlignment;
    public static Boolean isPlayingAudio;
    public static Boolean isPlaying;
    public static Boolean isPaused;
    public static Boolean isBookmarked;
    public static Boolean isRepeat;
    public static Boolean isSearching;
    public static Integer selectedPosition;
    public static Boolean isFullScreen;
    public static Boolean isLoaded;
    public static ActiveAyatEvent activeAyat;
    public static Integer scrollPosition;
    public static Integer columnCount;
    public static ArrayList<String> history;
    public AyatListAdapter ayatsAdapter;
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    public static Class duaActivityClass;
    public static Class tasbeehActivityClass;
    public static Class settingActivityClass;
    public Boolean isVisible;
    public static String selectedZikarId;
    public RecyclerView ayatsRecyclerView;
    public LinearLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public static AyatItem readerContent;
    public static Typeface arabicTypeface;
    public static String zikarIdToDelete;
    /**
     * Only this flag has a field initializer, and the constructor does not touch it.
     */
    public static Boolean isDirty = false;
    public static Runnable ayahTrackingTask;
    public static Handler handler;
    public ExoPlayer player;
    public CenterSmoothScroller smoothScroller;
    public static Boolean isRelease;
    public static Boolean adAllowed;
    public static Integer interstitialCount;
    public static PlayRange playRange;
    public static Boolean playStarted;
    public static Boolean skipEndHandling;
    public static Integer counterValue;
    public static Integer zikarCount;
    public static Boolean locked;
    public static Boolean vibrationEnabled;
    public static Boolean soundEnabled;

    static {
        // These run at class load, so both fields have values even if no object is ever built. The
        // constructor's null checks for them only act if something sets them back to null.
        selectedPosition = -1;
        isLoaded = false;
    }

    /**
     * Each static default applies only when the field is null. If language was already given a
     * value, it keeps it, and only a null language becomes "arabic". Building a second object
     * therefore does not reset state already set, but it does reset isEnabled and isVisible on
     * that new object.
     */
    public AppConfigProvider() {
        isEnabled = true;
        isVisible = true;
        // This list is created once and shared by every user of the class, so clearing it empties
        // it for all of them.
        if (null == ayats) {
            ayats = new ArrayList<>();
        }
        if (null == language) {
            language = "arabic";
        }
        if (null == showArabic) {
            showArabic = true;
        }
        if (null == showTransliteration) {
            showTransliteration = false;
        }
        if (null == showTranslation) {
            showTranslation = true;
        }
        if (null == showUrdu) {
            showUrdu = true;
        }
        if (null == showHindi) {
            showHindi = true;
        }
        if (null == isFirstRun) {
            isFirstRun = true;
        }
        if (null == duaThemePosition) {
            duaThemePosition = 0;
        }
        if (null == counterThemePosition) {
            counterThemePosition = 0;
        }
        if (null == isPlayingAudio) {
            isPlayingAudio = false;
        }
        if (null == isSearching) {
            isSearching = false;
        }
        if (null == isFullScreen) {
            isFullScreen = false;
        }
        if (null == isPaused) {
            isPaused = false;
        }
        if (null == isBookmarked) {
            isBookmarked = false;
        }
        if (null == isPlaying) {
            isPlaying = false;
        }
        if (null == isRepeat) {
            isRepeat = false;
        }
        if (null == textAlignment) {
            textAlignment = "left";
        }
        if (null == selectedPosition) {
            selectedPosition = -1;
        }
        if (null == isLoaded) {
            isLoaded = false;
        }
        if (null == activeAyat) {
            // The starting active-ayat event is built with -1 and 0 until playback code replaces
            // it.
            activeAyat = new ActiveAyatEvent(-1, 0);
        }
        if (null == scrollPosition) {
            scrollPosition = 0;
        }
        if (null == columnCount) {
            columnCount = 3;
        }
        if (null == history) {
            history = new ArrayList<>();
        }
        if (null == isRelease) {
            isRelease = true;
        }
        if (null == adAllowed) {
            adAllowed = true;
        }
        if (null == interstitialCount) {
            interstitialCount = 0;
        }
        if (null == playRange) {
            playRange = new PlayRange();
        }
        if (null == playStarted) {
            playStarted = false;
        }
        if (null == skipEndHandling) {
            skipEndHandling = false;
        }
        if (null == counterValue) {
            counterValue = 0;
        }
        if (null == zikarCount) {
            zikarCount = 0;
        }
        if (null == locked) {
            locked = false;
        }
        if (null == vibrationEnabled) {
            vibrationEnabled = true;
        }
        if (null == soundEnabled) {
            soundEnabled = true;
        }
    }

    /**
     * Creates the object lazily on the first call, which is also when the static defaults are
     * first filled in.
     */
    public static AppConfigProvider getInstance() {
        if (instance == null) {
            instance = new AppConfigProvider();
        }

        return instance;
    }

    /**
     * Reads the whole asset into a buffer sized by available(), then decodes it as UTF-8. Any
     * exception, such as a missing asset, is caught, so callers get null rather than an exception
     * and must check for it.
     */
    public static String loadDuaJson(MainActivity mainActivity) {
        String json;
        try {
            InputStream is = mainActivity.getAssets().open("dua.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (Exception ex) {
            // The exception text is only logged at debug level before null is returned.
            Log.d("TAAAGGGGGGGGGG", "loadJSONFromAsset: " + ex);
            json = null;

        }
        return json;
    }
}
