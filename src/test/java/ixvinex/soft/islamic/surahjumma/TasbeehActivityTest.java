/*
 * Drives TasbeehActivity under Robolectric at a fixed 360x640dp xxhdpi screen, with state shared
 * through AppConfigProvider statics, APP_SETTING_PREFS and the default event bus. setUp wipes that
 * state through TestSupport, registers the two counter sounds with ShadowMediaPlayer and records
 * every player the app creates. Tests preset statics or preferences before start(), because the
 * activity reads them while it is set up. Each click is followed by idle(), so work the app posts
 * to the paused main looper within half a second has run before the assertions.
 */
package ixvinex.soft.islamic.surahjumma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ContentSource;
import app.playback.ui.ZikarViewHolder;
import app.primitives.DeviceUtils;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TasbeehActivityTest {
    /**
     * Activity under test; null until start() or hideLeavesTheScreen assigns it, so every helper
     * that reads it needs one of those first.
     */
    TasbeehActivity a;
    /**
     * Sources built from the raw resource ids; sounds() returns player sources, which assertEquals
     * compares against these by equality.
     */
    DataSource beep, complete;
    /**
     * Filled by the create listener in creation order and drained by sounds().
     */
    List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before anything touches the app, so statics left by an earlier test cannot reach
        // this test's activity.
        TestSupport.reset();
        // The numeric resource id is appended after this slash to form each sound's URI.
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        beep = DataSource.toDataSource(uri + R.raw.counterbeep);
        complete = DataSource.toDataSource(uri + R.raw.complete);
        // MediaInfo(200, 0): a 200 ms duration and no preparation delay for any player given this
        // source.
        ShadowMediaPlayer.addMediaInfo(beep, new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.addMediaInfo(complete, new ShadowMediaPlayer.MediaInfo(200, 0));
        // Fires for every MediaPlayer created, including those created during start(), which is
        // why one test clears the list before the click it checks.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
    }

    void start() {
        a = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        idle();
    }

    /**
     * Advances the paused main looper by 500 ms, running only tasks due by then.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void click(View v) {
        v.performClick();
        idle();
    }

    void click(int id) {
        click(a.findViewById(id));
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call returns only the players created since the previous call or clear, in creation
     * order.
     */
    List<DataSource> sounds() {
        List<DataSource> s = new ArrayList<>();
        for (ShadowMediaPlayer p : players) s.add(p.getDataSource());
        players.clear();
        return s;
    }

    ShadowVibrator vibrator() {
        return shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * The drawable's source resource id as recorded by Robolectric, so icons are compared by
     * resource rather than by pixels.
     */
    int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    Dialog openList() {
        click(R.id.zikarParent);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null for a position that has no laid-out view holder, hence the scroll before
     * row(7).
     */
    ZikarViewHolder row(int i) {
        return (ZikarViewHolder) a.zikarsRecyclerView.findViewHolderForAdapterPosition(i);
    }

    /**
     * The raw JSON saved under "zikars", or null when nothing is stored.
     */
    String stored() {
        return a.getSharedPreferences("APP_SETTING_PREFS", 0).getString("zikars", null);
    }

    @Test
    public void plusMinusAndResetChangeTheCount() {
        start();
        click(R.id.incCounterBtnLg);
        click(R.id.incCounterBtnLg);
        assertEquals("2", text(R.id.counterTextLg));
        assertEquals("2/34", text(R.id.totCounterTxtLg));
        assertEquals("2/34", text(R.id.zikarLimitTxt));
        // 5 is what 2·100/34 gives in integer division.
        assertEquals(5, a.counterProgressBar.getProgress());
        click(R.id.decCounterBtnLg);
        assertEquals("1/34", text(R.id.totCounterTxtLg));
        click(R.id.decCounterBtnLg);
        // A third decrement from 0 leaves the count at 0, so it never goes negative.
        click(R.id.decCounterBtnLg);
        assertEquals("0", text(R.id.counterTextLg));
        assertEquals(0, (int) AppConfigProvider.zikarCount);

        click(R.id.incCounterBtnLg);
        // The reset asks for confirmation; cancel must keep the count of 1.
        click(R.id.resetCounterBtnLg);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(R.id.cancelBtn));
        assertFalse(d.isShowing());
        assertEquals("1", text(R.id.counterTextLg));
        click(R.id.resetCounterBtnLg);
        // d comes from the first reset, so the second reset is expected to show the same dialog
        // object again.
        click(d.findViewById(R.id.confirmBtn));
        assertFalse(d.isShowing());
        assertEquals("0/34", text(R.id.totCounterTxtLg));
        assertEquals(0, (int) AppConfigProvider.zikarCount);
    }

    @Test
    public void reachingTheLimitMovesOnAndWrapsAfterTheLast() {
        // The selected zikar's limit is 34, so one click from 33 reaches it.
        AppConfigProvider.zikarCount = 33;
        start();
        assertEquals("33/34", text(R.id.totCounterTxtLg));
        // Drops the players created while the activity started.
        players.clear();
        click(R.id.incCounterBtnLg);
        // Adapter row 0 is the add row, so "b" at index 2 is the zikar after the default "a" at
        // index 1.
        assertEquals("b", AppConfigProvider.selectedZikarId);
        assertEquals(a.zikarAdapter.zikars.get(2).text, text(R.id.tasbeehTxt));
        assertEquals("0/34", text(R.id.zikarLimitTxt));
        assertEquals("0", text(R.id.counterTextLg));
        assertEquals("Zikar Completed", ShadowToast.getTextOfLatestToast());
        // 1400 ms on completion, against 70 ms for a plain increment; the complete sound plays
        // before the beep.
        assertEquals(1400, vibrator().getMilliseconds());
        assertEquals(Arrays.asList(complete, beep), sounds());

        // "f" is the last zikar and 99 is past the limit, so one click completes it and wraps to
        // "a".
        AppConfigProvider.selectedZikarId = "f";
        AppConfigProvider.zikarCount = 99;
        click(R.id.incCounterBtnLg);
        assertEquals("a", AppConfigProvider.selectedZikarId);
        assertEquals("0/34", text(R.id.totCounterTxtLg));
        assertEquals("0/34", text(R.id.zikarLimitTxt));

        a.zikarAdapter.onItemMove(0, 1); // the add row dragged below the first zikar
        // With the add row at index 1 the wrap still lands on "a", so the add row is skipped
        // wherever it sits.
        AppConfigProvider.selectedZikarId = "f";
        AppConfigProvider.zikarCount = 99;
        click(R.id.incCounterBtnLg);
        assertEquals("a", AppConfigProvider.selectedZikarId);
    }

    @Test
    public void aStoredListOfOnlyTheAddRowStartsAndWrapsToIt() {
        // The stored list holds just one entry, id "x" with limit 5.
        String onlyAddRow = new Gson().toJson(Arrays.asList(new ContentSource("x", " ", 5, true)));
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING_PREFS", 0).edit().putString("zikars", onlyAddRow).commit();
        AppConfigProvider.zikarCount = 4;
        start();
        // 4 + 1 reaches 5, and with no other entry the wrap lands back on "x".
        click(R.id.incCounterBtnLg);
        assertEquals("x", AppConfigProvider.selectedZikarId);
        assertEquals("0/5", text(R.id.totCounterTxtLg));
    }

    @Test
    public void lockVibrationAndSoundToggles() {
        start();
        click(R.id.incCounterBtnLg);
        // A plain increment vibrates 70 ms and plays one beep.
        assertEquals(70, vibrator().getMilliseconds());
        assertEquals(Arrays.asList(beep), sounds());

        click(R.id.toggleCounterIncLockBtn);
        assertTrue(AppConfigProvider.locked);
        assertEquals(R.drawable.ic_baseline_lock_24, icon(a.lockIcon));
        assertFalse(a.decCounterBtn.isEnabled());
        assertFalse(a.resetCounterBtn.isEnabled());
        // Locked buttons drop to alpha 60 of 255; unlocking restores 255.
        assertEquals(60, a.decCounterBtn.getBackground().getAlpha());
        click(R.id.toggleCounterIncLockBtn);
        assertTrue(a.resetCounterBtn.isEnabled());
        assertEquals(255, a.resetCounterBtn.getBackground().getAlpha());

        click(R.id.toggleCounterIncVibrationBtn);
        click(R.id.toggleCounterIncSoundBtn);
        assertFalse(AppConfigProvider.vibrationEnabled);
        assertFalse(AppConfigProvider.soundEnabled);
        assertEquals(R.drawable.ic_vibration_disabled, icon(a.vibrationIcon));
        assertEquals(R.drawable.ic_volume_off, icon(a.soundIcon));
        // Clears the 70 ms recorded earlier, so a reading of 0 afterwards means no new vibration.
        ShadowVibrator.reset();
        click(R.id.incCounterBtnLg);
        assertEquals("2", text(R.id.counterTextLg));
        assertEquals(0, vibrator().getMilliseconds());
        assertTrue(sounds().isEmpty());
    }

    @Test
    public void persianShowsArabicIndicDigits() {
        AppConfigProvider.language = "persian";
        // 11 + 1 = 12, shown in the digits of the "persian" setting in both the counter and the
        // total.
        AppConfigProvider.zikarCount = 11;
        start();
        click(R.id.incCounterBtnLg);
        assertEquals("١٢", text(R.id.counterTextLg));
        assertEquals("١٢/٣٤", text(R.id.totCounterTxtLg));
    }

    @Test
    public void listShowsTheStoredZikarsAndTheCheckboxSelects() {
        start();
        Dialog list = openList();
        assertSame(a.zikarListDialog, list);
        assertTrue(list.isShowing());
        // Seven entries, with row 0 being the add row.
        assertEquals(7, AppSettings.getZikars(a).size());
        // The default list is already stored after the first start, before any edit.
        assertTrue(stored().contains("\"id\":\"f\""));
        assertEquals(View.VISIBLE, row(0).addZikarCard.getVisibility());
        assertEquals(View.GONE, row(0).zikarCard.getVisibility());
        assertTrue(row(1).zikarCheckbox.isChecked());
        assertFalse(row(3).zikarCheckbox.isChecked());

        // Checking row 3 selects "c", closes the list and applies its limit of 33.
        click(row(3).zikarCheckbox);
        assertEquals("c", AppConfigProvider.selectedZikarId);
        assertEquals(a.zikarAdapter.zikars.get(3).text, text(R.id.tasbeehTxt));
        assertEquals("0/33", text(R.id.zikarLimitTxt));
        assertFalse(list.isShowing());
        // 28sp at density 3 is 84 px; the 0.5 tolerance absorbs float rounding.
        assertEquals(28 * 3, a.tasbeehText.getTextSize(), 0.5);
    }

    @Test
    public void addDialogChecksItsFieldsThenAddsTheZikar() {
        start();
        openList();
        click(row(0).addZikarCard);
        Dialog add = ShadowDialog.getLatestDialog();
        assertSame(DeviceUtils.addZikarDialog, add);
        assertTrue(add.isShowing());
        View error = add.findViewById(R.id.addZikarErrorMsgParent);
        TextView name = add.findViewById(R.id.addZikarNameEditTxt);
        TextView limit = add.findViewById(R.id.addZikarLimitEditTxt);
        TextView msg = add.findViewById(R.id.addZikarErrorMsgTxt);
        View ok = add.findViewById(R.id.addZikarConfirmBtn);
        // Both fields empty: the name is checked first.
        click(ok);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please enter the zikar", msg.getText().toString());
        name.setText("Subhan");
        // Zero and a non-number get the same message and leave the dialog open.
        for (String bad : new String[] {"0", "x"}) {
            limit.setText(bad);
            click(ok);
            assertEquals("The limit must be a number of 1 or more", msg.getText().toString());
        }
        assertTrue(add.isShowing());
        limit.setText("3");
        click(ok);
        assertEquals(View.GONE, error.getVisibility());
        assertFalse(add.isShowing());
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // The new zikar is appended after the seven existing entries, at index 7.
        ContentSource z = a.zikarAdapter.zikars.get(7);
        assertTrue(z.id.startsWith("Zikar_"));
        assertEquals("Subhan", z.text);
        assertEquals(3, (int) z.count);
        assertTrue(stored().contains(z.id));

        // Row 7 has no view holder until scrolled into view.
        a.zikarsRecyclerView.scrollToPosition(7);
        idle();
        click(row(7).zikarCheckbox);
        assertEquals("Subhan", text(R.id.tasbeehTxt));
        // 16sp at density 3 is 48 px, smaller than the 84 px shown for "c".
        assertEquals(16 * 3, a.tasbeehText.getTextSize(), 0.5);
    }

    @Test
    public void editingAFocusedRowStoresTextAndLimit() {
        start();
        openList();
        click(row(3).zikarCheckbox); // the list redraws, and its rows may show other zikars now
        openList();
        List<ContentSource> before = AppSettings.getZikars(a);
        ZikarViewHolder r = row(2);
        // Edits are expected to apply only to a focused field, so focus comes before setText.
        r.zikarText.requestFocus();
        r.zikarText.setText("Hamd");
        // Each text change is written to preferences at once, without a save.
        assertEquals("Hamd", AppSettings.getZikars(a).get(2).text);
        r.limitText.requestFocus();
        r.limitText.setText("12");
        assertEquals(12, (int) AppSettings.getZikars(a).get(2).count);
        // Zero and an empty field both store a limit of 1, in preferences and in the adapter list.
        for (String bad : new String[] {"0", ""}) {
            r.limitText.setText(bad);
            assertEquals(1, (int) AppSettings.getZikars(a).get(2).count);
        }
        assertEquals(1, (int) a.zikarAdapter.zikars.get(2).count);
        List<ContentSource> after = AppSettings.getZikars(a);
        // Every other entry must keep its text and limit.
        for (int i = 0; i < before.size(); i++) {
            if (i == 2) continue;
            assertEquals(before.get(i).text, after.get(i).text);
            assertEquals(before.get(i).count, after.get(i).count);
        }
    }

    @Test
    public void deleteButtonOfAFocusedRowAsksThenDeletes() {
        start();
        Dialog list = openList();
        // Without focus on the row the drag button opens nothing; the list stays the latest
        // dialog.
        click(row(2).dragButton);
        assertSame(list, ShadowDialog.getLatestDialog());
        row(2).zikarText.requestFocus();
        // Once the row's text has focus, the same button asks to delete.
        click(row(2).dragButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertSame(DeviceUtils.confirmDeleteDialog, confirm);
        click(confirm.findViewById(R.id.cancelBtn));
        assertFalse(confirm.isShowing());
        assertEquals(7, a.zikarAdapter.getItemCount());
        // The confirm dialog object is reused for the second delete.
        click(row(2).dragButton);
        click(confirm.findViewById(R.id.confirmBtn));
        assertFalse(confirm.isShowing());
        // Deleting index 2 ("b") shifts "c" down into it.
        assertEquals(6, a.zikarAdapter.getItemCount());
        assertEquals("c", a.zikarAdapter.zikars.get(2).id);
        assertFalse(stored().contains("\"id\":\"b\""));
    }

    @Test
    public void dragReordersAndSaveStoresWhileCloseOnlyCloses() throws Exception {
        start();
        Dialog list = openList();
        RecyclerView rv = a.zikarsRecyclerView;
        // ItemTouchHelper keeps its callback in the private mCallback field; the helper is
        // expected to be the first item decoration.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(0));
        // onMove moves the item at index 1 to index 2 in the adapter.
        assertTrue(drag.onMove(rv, row(1), row(2)));
        idle();
        assertEquals("b", a.zikarAdapter.zikars.get(1).id);
        // The drag alone leaves storage as it was: "a" still precedes "b".
        assertTrue(stored().indexOf("\"a\"") < stored().indexOf("\"b\""));
        click(list.findViewById(R.id.zikarListDialogSaveBtn));
        assertFalse(list.isShowing());
        // Save writes the new order.
        assertTrue(stored().indexOf("\"b\"") < stored().indexOf("\"a\""));
        // Reopening shows the same dialog object, so its close button is read from list.
        openList();
        click(list.findViewById(R.id.zikarListDialogCloseBtn));
        assertFalse(list.isShowing());
    }

    @Test
    public void counterThemesApplyOrAskForPremium() {
        start();
        assertEquals(View.GONE, a.counterBgImage.getVisibility());
        click(R.id.toggleCounterIncPaletteBtn);
        assertTrue(a.counterThemeSheet.isShowing());
        RecyclerView rv = a.counterThemeSheet.findViewById(R.id.counterThemesRecyclerView);
        // Theme card 1 opens the premium dialog instead of applying a background.
        click(rv.getChildAt(1).findViewById(R.id.cardId));
        assertTrue(((Dialog) DeviceUtils.premiumDialogHelper.dialog).isShowing());
        assertEquals(View.GONE, a.counterBgImage.getVisibility());

        // With freePremiumTime written as one second before now, theme 2 applies.
        a.getSharedPreferences("Premium", 0).edit()
                .putLong("freePremiumTime", System.currentTimeMillis() - 1000).commit();
        click(rv.getChildAt(2).findViewById(R.id.cardId));
        assertEquals(View.VISIBLE, a.counterBgImage.getVisibility());
        assertEquals(R.drawable.background6, icon(a.counterBgImage));
        // The chosen position is saved as activeCounterThemePosition.
        assertEquals(2, a.getSharedPreferences("APP_SETTING_PREFS", 0).getInt("activeCounterThemePosition", 0));
        // After the premium preferences are cleared, theme 0 still applies, hides the background
        // and caches 0.
        a.getSharedPreferences("Premium", 0).edit().clear().commit();
        click(rv.getChildAt(0).findViewById(R.id.cardId));
        assertEquals(View.GONE, a.counterBgImage.getVisibility());
        assertEquals(0, (int) AppSettings.counterThemeCache);
    }

    @Test
    public void hideLeavesTheScreen() {
        // Kept as a controller so destroy() can be driven after the finish.
        ActivityController<TasbeehActivity> c = Robolectric.buildActivity(TasbeehActivity.class).setup();
        a = c.get();
        openList(); // its adapter joins the event bus on the first bind
        click(R.id.hideCounterBodyBtnLg);
        assertTrue(a.isFinishing());
        c.destroy();
        // Destroy must unregister the activity, the list adapter and the counter screen from the
        // default bus.
        assertFalse(EventBus.getDefault().isRegistered(a));
        assertFalse(EventBus.getDefault().isRegistered(a.zikarAdapter));
        assertFalse(EventBus.getDefault().isRegistered(a.counterScreen));
    }
}
