/*
 * Reads and writes user settings in the "APP_SETTING_PREFS" preferences file and builds default
 * lists that are cached in static fields. The counter and dua theme positions come from
 * preferences only when PremiumUtils.isPremium is true. Otherwise they come from in-memory caches
 * that fall back to 0. The zikar list is stored as a Gson JSON string and decoded through
 * ContentSourceListToken. getZikars seeds and saves seven defaults when nothing usable is found,
 * and it also sets AppConfigProvider.selectedZikarId. setZikars saves a new list and makes it the
 * cache.
 */
package ixvinex.soft.islamic.surahjumma.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import model.BackgroundItem;
import app.model.ContentSource;
import model.FontItem;
import model.ThemeData;

import ixvinex.soft.islamic.surahjumma.R;

public abstract class AppSettings {
    /**
     * Filled lazily by getBackgroundThemes. The returned list is this same object, so any edits a
     * caller makes persist for the rest of the process.
     */
    public static ArrayList<BackgroundItem> backgroundThemes;
    public static ArrayList<ThemeData> paperThemes;
    public static ArrayList<ContentSource> zikarList;
    public static ArrayList<ContentSource> pendingList;
    public static ArrayList<FontItem> fontFamilies;

    /**
     * Read only on the non-premium path. When null, the default position is used.
     */
    public static Integer counterThemeCache;
    public static Integer duaThemeCache;

    public final static Integer defaultCounterTheme = 0;
    /**
     * Aliases the counter default, so both theme defaults are 0.
     */
    public final static Integer defaultDuaTheme = defaultCounterTheme;
    public final static Integer defaultFontSize = 30;

    public final static Boolean defaultFlag = true;
    public final static Boolean defaultDontShowStartupSetting = false;
    /**
     * Premium users get the stored value of activeCounterThemePosition, or 0 if it is unset.
     * Everyone else gets the cache. For example, a non-premium user with a cache of 2 gets 2, even
     * if preferences hold 4, and gets 0 when the cache is null.
     */
    public static Integer getCounterThemePosition(Context context) {
        if(PremiumUtils.isPremium(context)) {
            SharedPreferences sharedPref = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
            return sharedPref.getInt("activeCounterThemePosition", defaultCounterTheme);
        } else {
            return counterThemeCache == null ? defaultCounterTheme : counterThemeCache;
        }
    }
    /**
     * Same rule as the counter theme, but it reads activeDuaThemePosition and duaThemeCache.
     */
    public static Integer getDuaThemePosition(Context context) {
        if(PremiumUtils.isPremium(context)) {
            SharedPreferences sharedPref = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
            return sharedPref.getInt("activeDuaThemePosition", defaultDuaTheme);
        } else {
            return duaThemeCache == null ? defaultDuaTheme : duaThemeCache;
        }
    }
    /**
     * Returns 30 until a fontSize value has been stored.
     */
    public static Integer getFontSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("fontSize", defaultFontSize);
    }

    /**
     * Fills the list only when it is empty, so repeated calls do not duplicate entries. If a
     * caller clears the list, the next call rebuilds the same six entries.
     */
    public static ArrayList<BackgroundItem> getBackgroundThemes() {
        if (backgroundThemes == null) {
            backgroundThemes = new ArrayList<>();
        }

        // Only the first entry passes true as its second argument and false as its last.
        if (backgroundThemes.size() == 0) {
            backgroundThemes.add(new BackgroundItem(R.drawable.background, true, "2", false));
            backgroundThemes.add(new BackgroundItem(R.drawable.background, false, "1", true));
            backgroundThemes.add(new BackgroundItem(R.drawable.background6, false, "7", true));

            backgroundThemes.add(new BackgroundItem(R.drawable.background8, false, "1", true));
            backgroundThemes.add(new BackgroundItem(R.drawable.background7, false, "8", true));
            backgroundThemes.add(new BackgroundItem(R.drawable.background1, false, "1", true));
        }
        return backgroundThemes;
    }

    /**
     * Built the same way as the background list: created if null, filled only when empty, and
     * returned by reference.
     */
    public static ArrayList<ThemeData> getPaperThemes() {
        if (paperThemes == null) {
            paperThemes = new ArrayList<>();
        }

        if (paperThemes.size() == 0) {
            // Only this entry gives a colour string and false as its last argument. The other
            // three pass null and true.
            paperThemes.add(new ThemeData("Default", R.drawable.background, "white", false));
            paperThemes.add(new ThemeData("Vintage Paper", R.drawable.background1, null, true));
            paperThemes.add(new ThemeData("Normal Paper", R.drawable.background7, null, true));
            paperThemes.add(new ThemeData("Black Paper", R.drawable.background2, null, true));
        }
        return paperThemes;
    }

    /**
     * Returns 0 until the count has been stored.
     */
    public static Integer getStartupDialogDismissCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("numOfTimesStartupSettingDialogDismissed", 0);
    }

    /**
     * This and the other show flags below default to false when unset. They are read from
     * preferences and are independent of the in-memory show flags in AppConfigProvider.
     */
    public static Boolean getShowEngTranslation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showEngTranslation", false);
    }

    public static Boolean getShowEngTransliteration(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showEngTransliteration", false);
    }

    public static Boolean getShowHindiTranslation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showHindiTranslation", false);
    }

    public static Boolean getShowHindiTransliteration(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showHindiTransliteration", false);
    }

    public static Boolean getShowPersianTranslation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showPersianTranslation", false);
    }

    public static Boolean getShowUrduHindiRoman(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showUrduHindiRoman", false);
    }

    public static Boolean getShowUrduTranslation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("showUrduTranslation", false);
    }

    @SuppressLint("ApplySharedPref")
    public static String getTheme(Context context) {
        // Falls back to "system_default_theme" when no theme has been stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("theme", "system_default_theme");
    }

    /**
     * Gson returns null when no "zikars" string is stored. A decoded list replaces the cache only
     * if it has entries. So stored "[]" keeps whatever the cache already held, and if the cache is
     * also empty, the defaults are seeded and written back.
     */
    public static ArrayList<ContentSource> getZikars(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        String jsonStringArray = sharedPreferences.getString("zikars", null);
        Gson gson = new Gson();
        ArrayList<ContentSource> zikars = gson.fromJson(jsonStringArray, new ContentSourceListToken().getType());
        if (null != zikars && zikars.size() != 0) {
            zikarList = zikars;
        }

        if (zikarList == null) {
            zikarList = new ArrayList<>();
        }

        if (zikarList.size() == 0) {
            // Entry 0 holds a single space. Entry 1 becomes selectedZikarId below, so reordering
            // these defaults changes that sample.
            zikarList.add(new ContentSource("x", " ", 5, true));
            zikarList.add(new ContentSource("a", "\u0627\u0644\u0644\u0651\u0670\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631", 34, false));
            zikarList.add(new ContentSource("b", "\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0670\u0647\u0650", 34, false));
            zikarList.add(new ContentSource("c", "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0651\u0670\u0647", 33, false));
            zikarList.add(new ContentSource("d", "\u0623\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0627\u0644\u0644\u0651\u0670\u0647\u064e", 100, false));
            zikarList.add(new ContentSource("e", "\u0644\u064e\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u064e\u0651\u0629\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0628\u0650\u0671\u0644\u0644\u064e\u0651\u0670\u0647\u0650 \u0671\u0644\u0652\u0639\u064e\u0644\u0650\u064a\u0650\u0651 \u0671\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0645\u0650", 100, false));
            zikarList.add(new ContentSource("f", "\u0627\u0644\u0644\u0651\u064e\u0647\u064f\u0645\u0651\u064e \u0635\u0644\u0651 \u0639\u0644\u0649 \u0645\u064f\u062d\u064e\u0645\u0651\u0650\u062f \u0648\u0639\u0644\u0649 \u0622\u0644 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f", 100, false));
            // The write uses apply, which updates the in-memory preferences at once and writes to
            // disk in the background. The next call therefore decodes these seeded entries.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("zikars", gson.toJson(zikarList));
            editor.apply();
        }
        // This is set only once per process, so later list edits do not update it. It needs the
        // list's second entry, or its only one, while selectedZikarId is still null.
        if(null == AppConfigProvider.selectedZikarId) {
            // The list cannot be empty here because the seeding step runs when its size is 0. With
            // the seven defaults, min(1, 6) is 1, which picks the entry with id "a". A one-entry
            // list gives min(1, 0) = 0.
            AppConfigProvider.selectedZikarId = zikarList.get(Math.min(1, zikarList.size() - 1)).id;
        }
        return zikarList;
    }

    /**
     * apply updates the in-memory value immediately, so a getTheme call right afterwards returns
     * themeName.
     */
    @SuppressLint("ApplySharedPref")
    public static void setTheme(Context context, String themeName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("theme", themeName);
        editor.apply();
    }

    /**
     * The cache becomes the caller's own list object, so later edits to that list change zikarList
     * without being saved. Saving an empty list makes the next getZikars call seed the defaults
     * again. selectedZikarId is not updated.
     */
    public static void setZikars(ArrayList<ContentSource> zikars, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("zikars", new Gson().toJson(zikars));
        editor.apply();
        zikarList = zikars;
    }
}
