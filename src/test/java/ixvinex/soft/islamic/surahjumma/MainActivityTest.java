/*
 * Exercises the reading screen under Robolectric on a fixed 360x640dp xxhdpi configuration. Each
 * test resets shared state through TestSupport, builds a fresh MainActivity, then drives it with
 * clicks, EventBus posts and stored preferences. The helpers scroll the ayat list so a row is
 * bound before its view holder is read, and idle the main looper so posted and delayed work
 * finishes. List content comes from the static AppConfigProvider.ayats list, which some tests
 * change before forcing a rebind with notifyDataSetChanged.
 */
package ixvinex.soft.islamic.surahjumma;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import app.model.*;
import app.playback.ui.AyatItem;
import app.playback.ui.AyatViewHolder;
import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {
    /**
     * The activity under test and its ayat list, rebuilt in setUp before every test.
     */
    MainActivity a;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the build because creation reads static state such as
        // AppConfigProvider.ayats, which other tests in this class change.
        TestSupport.reset();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        rv = a.findViewById(R.id.ayatsRecView);
        // Idling after setup lets the first layout and bind pass finish before any test looks up
        // rows.
        idle();
    }

    static void idle() {
        // Moves the main looper clock forward 500 ms and runs every task due in that window. The
        // tests rely on this span covering delayed work such as the counter panel's slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    AyatViewHolder row(int p) {
        // A RecyclerView binds only rows near the viewport, so findViewHolderForAdapterPosition
        // returns null for a far position until it has been scrolled to and laid out.
        rv.scrollToPosition(p);
        idle();
        return (AyatViewHolder) rv.findViewHolderForAdapterPosition(p);
    }

    static String text(TextView t) {
        return t.getText().toString();
    }

    SharedPreferences prefs(String name) {
        return a.getSharedPreferences(name, 0);
    }

    // te, heRoman, hte, highlight, pte, ue, ueRoman: "1" where the line shows
    static String lines(AyatViewHolder h) {
        // Builds a seven-character mask in the array's order: English translation, English
        // transliteration, Hindi translation, Hindi transliteration, Persian, Urdu, Urdu-Hindi
        // Roman. For example, only the English translation showing gives "1000000".
        String s = "";
        for (TextView t : new TextView[]{h.englishTranslationTextView, h.englishTransliterationTextView, h.hindiTranslationTextView, h.hindiTransliterationTextView, h.persianTranslationTextView, h.urduTranslationTextView, h.urduHindiRomanTextView})
            s += t.getVisibility() == VISIBLE ? "1" : "0";
        return s;
    }

    RecyclerView.ViewHolder themeRow(int p) {
        // Opens the theme bottom sheet through its button before reading a row from its list. The
        // isShowing check makes a failed open fail here rather than later as a null holder.
        a.duaBgThemeButton.performClick();
        idle();
        assertTrue(a.duaThemeBottomSheet.isShowing());
        return ((RecyclerView) a.duaThemeBottomSheet.findViewById(R.id.themesRecyclerView)).findViewHolderForAdapterPosition(p);
    }

    @Test
    public void listShowsIntroHeadingAyatAndSeparatorRows() {
        // Eleven rows: the intro at 0, a heading at 1, ayat rows, the separator at 8 and a
        // text-only row at 10, as the assertions below check.
        assertEquals(11, rv.getAdapter().getItemCount());
        AyatViewHolder intro = row(0);
        assertEquals(VISIBLE, intro.introLayout.getVisibility());
        assertEquals(GONE, intro.itemLayout.getVisibility());
        assertEquals("[Surah intro heading placeholder]", text(intro.introTitleTextView));
        assertEquals("Read More...", text(intro.readMoreTextView));
        assertEquals(1, intro.introDescriptionTextView.getMaxLines());
        // The row is fetched again with row(0) after the click instead of reusing intro, so the
        // checks see the holder that is bound after the tap rebinds the list.
        intro.introLayout.performClick();
        idle();
        assertEquals("Hide", text(row(0).readMoreTextView));
        assertEquals(100, row(0).introDescriptionTextView.getMaxLines());

        AyatViewHolder info = row(1);
        assertEquals(VISIBLE, info.headingLayout.getVisibility());
        assertEquals(GONE, info.itemLayout.getVisibility());
        assertEquals("Recited by: placeholder", text(info.headingTextView));

        AyatViewHolder ayat = row(4);
        assertEquals(VISIBLE, ayat.itemLayout.getVisibility());
        assertEquals("4", text(ayat.ayatNumberTextView));
        Spanned arabic = (Spanned) ayat.arabicTextView.getText();
        assertEquals("ابجد هوز 3", arabic.toString());
        // Only the first UnderlineSpan is checked. The underlined word is cut out by the span's
        // start and end, so the check holds wherever that word sits in the line.
        UnderlineSpan u = arabic.getSpans(0, arabic.length(), UnderlineSpan.class)[0];
        assertEquals("هوز", arabic.subSequence(arabic.getSpanStart(u), arabic.getSpanEnd(u)).toString());
        // No display flags are stored after reset, so all seven optional lines start hidden.
        assertEquals("0000000", lines(ayat));

        AyatViewHolder separator = row(8);
        assertEquals(VISIBLE, separator.ornamentImageView.getVisibility());
        assertEquals(GONE, separator.arabicTextView.getVisibility());
        assertEquals("", text(separator.ayatNumberTextView)); // no verse number without Arabic text
    }

    @Test
    public void missingJsonFlagsDefaultAndNeighboursDecideDividers() {
        // The parsed list is read directly: a flag missing from the JSON entry must come out
        // false, and a missing position or start must come out as the values checked below.
        ArrayList<AyatItem> ayats = AppConfigProvider.ayats;
        AyatItem plain = ayats.get(2);
        assertFalse(plain.isHighlighted || plain.isTextOnly || plain.isIntro || plain.isSeparator || plain.isHeading || plain.usesQuranFont);
        assertEquals(2, (int) plain.position);
        assertEquals(1000, (int) plain.startTime);
        assertEquals(100, (int) ayats.get(0).startTime); // the intro has no start
        assertTrue(ayats.get(5).isHighlighted);
        // A highlighted row gets a flat background of #5542aaf5, which has 0x55 alpha.
        assertEquals(Color.parseColor("#5542aaf5"), ((ColorDrawable) row(5).itemLayout.getBackground()).getColor());

        assertEquals(VISIBLE, row(6).dividerView.getVisibility());
        // Row 6 is followed by an ayat and keeps its divider. Row 7 loses its divider because row
        // 8 is the separator.
        assertEquals(GONE, row(7).dividerView.getVisibility()); // the next row is the separator
        AyatViewHolder textOnly = row(10);
        assertEquals("0000000", lines(textOnly));
        // Row 10 is the text-only row and also the last one, and it shows neither the optional
        // lines nor a divider.
        assertEquals(GONE, textOnly.dividerView.getVisibility());

        // a run of two headings: the first (after the intro) gets top padding, the last bottom padding and the divider
        ayats.add(2, ayats.get(1));
        // Changes to the static list do not reach the RecyclerView until the adapter is notified.
        rv.getAdapter().notifyDataSetChanged();
        AyatViewHolder first = row(1);
        assertEquals(30, first.headingTextView.getPaddingTop());
        assertEquals(GONE, first.dividerView.getVisibility());
        AyatViewHolder last = row(2);
        assertEquals(30, last.headingTextView.getPaddingBottom());
        assertEquals(VISIBLE, last.dividerView.getVisibility());

        // an ordinary ayat as the last row binds in full
        ayats.add(new AyatItem("ابجد 9", null, null, null, null, null, null, null, false, 21000, 12, false, false, null, null, "english", false, false, null, false));
        rv.getAdapter().notifyDataSetChanged();
        AyatViewHolder end = row(12);
        assertEquals("ابجد 9", text(end.arabicTextView));
        assertEquals(VISIBLE, end.dividerView.getVisibility());
    }

    @Test
    public void aPartlyFilledListIsReadAgainOnce() {
        ArrayList<AyatItem> ayats = AppConfigProvider.ayats;
        ayats.subList(3, ayats.size()).clear(); // as a parse that stopped at the fourth entry left it
        // A second activity build notices the short list and reads the data again. The count of 11
        // and the final position of 10 show the list is back to its full parsed form after that
        // one rebuild.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(11, ayats.size());
        assertEquals(10, (int) ayats.get(10).position);
    }

    @Test
    public void displaySettingsReachTheRows() throws Exception {
        assertEquals("0000000", lines(row(2)));
        // The event classes and preference keys are parallel arrays in the same order as lines().
        // Each event has a public value field, which is set through reflection.
        Class<?>[] toggles = {ShowEngTranslationEvent.class, ShowEngTransliterationEvent.class, ShowHindiTranslationEvent.class, ShowHindiTransliterationEvent.class, ShowPersianTranslationEvent.class, ShowUrduTranslationEvent.class, ShowUrduHindiRomanEvent.class};
        String[] keys = {"showEngTranslation", "showEngTransliteration", "showHindiTranslation", "showHindiTransliteration", "showPersianTranslation", "showUrduTranslation", "showUrduHindiRoman"};
        for (int i = 0; i < 7; i++) {
            Object event = toggles[i].newInstance();
            toggles[i].getField("value").set(event, true);
            EventBus.getDefault().post(event);
            assertTrue(keys[i], prefs("APP_SETTING_PREFS").getBoolean(keys[i], false));
            // After toggle i, the first i+1 lines show. For i = 2 that gives "111" + "0000" =
            // "1110000". At i = 6 the second part is empty, giving "1111111".
            assertEquals("1111111".substring(0, i + 1) + "000000".substring(i), lines(row(2)));
        }

        // FontSizeChangedEvent carries no size, so the size is stored in the preferences first and
        // the rows read it back when they rebind.
        prefs("APP_SETTING_PREFS").edit().putInt("fontSize", 40).commit();
        EventBus.getDefault().post(new FontSizeChangedEvent());
        float sp = a.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(40 * sp, row(2).arabicTextView.getTextSize(), 0.01);
        // With 40 stored, the Arabic line is 40sp and the translation lines are 32sp.
        assertEquals(32 * sp, row(2).englishTranslationTextView.getTextSize(), 0.01);

        assertEquals(Gravity.CENTER, row(2).arabicTextView.getGravity());
        EventBus.getDefault().post(new TextHolder("right"));
        assertEquals("right", prefs("APP_SETTING_PREFS").getString("textAlign", null));
        // The stored value "right" maps to TOP|START gravity, not to a RIGHT or END gravity.
        assertEquals(Gravity.TOP | Gravity.START, row(2).arabicTextView.getGravity());

        Typeface font = ResourcesCompat.getFont(a, R.font.al_qalam_quran);
        // FontFamilyChangedEvent carries no font, so the typeface goes into the static field
        // before the event is posted.
        AppConfigProvider.arabicTypeface = font;
        EventBus.getDefault().post(new FontFamilyChangedEvent());
        assertSame(font, row(2).arabicTextView.getTypeface());
    }

    @Test
    public void choosingAPaperThemeStoresItAndRepaints() {
        // A free-premium stamp one second old counts as active premium, so the paper theme at
        // position 1 can be chosen without the premium dialog.
        prefs("Premium").edit().putLong("freePremiumTime", System.currentTimeMillis() - 1000).commit();
        assertEquals(GONE, a.duaBackgroundImage.getVisibility());
        // Before any theme is chosen, the Arabic text is not yet the paper theme's #222222.
        assertNotEquals(Color.parseColor("#222222"), row(2).arabicTextView.getCurrentTextColor());

        themeRow(1).itemView.performClick();
        idle();
        assertEquals(1, prefs("APP_SETTING_PREFS").getInt("activeDuaThemePosition", -1));
        assertEquals(VISIBLE, a.duaBackgroundImage.getVisibility());
        // The shadow records which drawable resource the background image was created from.
        assertEquals(R.drawable.background1, shadowOf(a.duaBackgroundImage.getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#222222"), row(2).arabicTextView.getCurrentTextColor());
    }

    @Test
    public void lockedThemeWithoutPremiumOpensThePremiumDialog() {
        RecyclerView.ViewHolder locked = themeRow(1);
        // A visible checkIconParent overlay marks theme 1 as locked while no premium is stored.
        assertEquals(VISIBLE, locked.itemView.findViewById(R.id.checkIconParent).getVisibility());
        locked.itemView.performClick();
        idle();
        assertTrue(((android.app.Dialog) DeviceUtils.premiumDialogHelper.dialog).isShowing());
        // A blocked choice leaves the stored theme at 0 and the background image hidden.
        assertEquals(0, (int) ixvinex.soft.islamic.surahjumma.util.AppSettings.getDuaThemePosition(a));
        assertEquals(GONE, a.duaBackgroundImage.getVisibility());
    }

    @Test
    public void smallCounterRaisesCountsAndResets() {
        // Registers both sound resources with ShadowMediaPlayer, each with a 200 ms duration and
        // no preparation delay, so the MediaPlayer calls made by counter clicks can find media
        // data under Robolectric.
        for (int raw : new int[]{R.raw.counterbeep, R.raw.complete})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + a.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(200, 0));
        // The counter panel starts pushed 500 px down, and showing it animates it back to 0.
        assertEquals(500f, a.counterBody.getTranslationY(), 0);
        a.showCounterButton.performClick();
        idle();
        assertEquals(0f, a.counterBody.getTranslationY(), 0);
        // A tint of 0x00FFFFFF (fully transparent) marks the show-counter button as inactive, so
        // any other tint means the counter is open.
        assertNotEquals(0x00FFFFFF, a.showCounterButton.getBackgroundTintList().getDefaultColor());

        // Decrementing at zero leaves "00", so the count never goes below zero and is always shown
        // as two padded digits.
        a.decCounterButton.performClick();
        assertEquals("00", text(a.counterText));
        for (int i = 0; i < 7; i++) a.incCounterButton.performClick();
        assertEquals("07", text(a.counterText));
        a.decCounterButton.performClick();
        assertEquals("06", text(a.counterText));

        a.resetCounterButton.performClick();
        assertTrue(a.resetCounterDialog.isShowing());
        // The reset dialog only clears the count once the confirm button is tapped, and then it
        // closes.
        a.resetCounterConfirmButton.performClick();
        assertFalse(a.resetCounterDialog.isShowing());
        assertEquals("00", text(a.counterText));

        a.hideCounterBodyButton.performClick();
        idle();
        assertEquals(500f, a.counterBody.getTranslationY(), 0);
        assertEquals(0x00FFFFFF, a.showCounterButton.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void settingsHomeAndScrollBar() {
        ((ViewGroup) a.goToHomeButton.getParent()).getChildAt(3).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        assertEquals(0, a.scrollProgressBar.getProgress());
        // Scrolling half the scrollable range, that is range minus extent, must give a progress
        // strictly between 0 and 100.
        rv.scrollBy(0, (rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()) / 2);
        idle();
        int part = a.scrollProgressBar.getProgress();
        assertTrue(String.valueOf(part), part > 0 && part < 100);
        // An oversized scroll stops at the end of the list, which must give exactly 100.
        rv.scrollBy(0, 1000000);
        idle();
        assertEquals(100, a.scrollProgressBar.getProgress());

        a.goToHomeButton.performClick();
        assertTrue(a.isFinishing());
        // Home finishes the screen and enters with the slide-in-left transition.
        assertEquals(R.transition.slide_in_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
    }
}
