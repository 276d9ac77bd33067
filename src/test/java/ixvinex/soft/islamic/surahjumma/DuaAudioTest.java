/*
 * Drives the dua screen under Robolectric with the real ExoPlayer. Each test opens the screen from
 * the home screen's Go to dua button and waits for the player to be ready. The tests then check
 * play and pause, ayah highlighting and seeking, end-of-playback handling and interstitial ads.
 * The main looper advances in simulated time while the loader thread runs in real time, so helpers
 * alternate idling with short sleeps. They can also freeze the playback looper to pin the
 * position. Shared screen state is read from AppConfigProvider's static fields.
 */
package ixvinex.soft.islamic.surahjumma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.playback.ui.AyahTrackingTask;
import app.playback.ui.AyatItem;
import app.playback.ui.CenterSmoothScroller;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import model.ActiveAyatEvent;

/** The dua's audio on the real ExoPlayer and the placeholder tone (20 s). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DuaAudioTest {
    /**
     * Kept so a test can recreate the activity; a must be read again from it after each recreate.
     */
    ActivityController<MainActivity> main;
    MainActivity a;
    /**
     * The player held by AppConfigProvider, which survives activity recreation.
     */
    ExoPlayer p;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Home inits the ad SDK; its Go to dua button opens the dua and takes the first-launch pass.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        home.findViewById(R.id.goToDuaBtnId).performClick();
        // The dua screen is built from the exact intent Home started, so it gets the same extras.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        a = main.get();
        p = AppConfigProvider.getInstance().player;
        until(Player.STATE_READY);
    }

    @After
    public void tearDown() {
        // Releases the playback looper in case at() left it held, so the player is not left frozen
        // after the test.
        shadowOf(p.getPlaybackLooper()).unPause();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Until the player is in state and done loading (so no rebuffering while it plays). */
    void until(int state) throws Exception {
        // Gives up after 2000 rounds, which is 40 s of simulated time and at least 10 s of real
        // sleeping, and then the state check fails.
        for (int i = 0; i < 2000 && (p.getPlaybackState() != state || p.isLoading()); i++) {
            idle(20);
            Thread.sleep(5); // the loader thread runs in real time
        }
        assertEquals(state, p.getPlaybackState());
    }

    /** Paused and ready at ms, then the loader thread is held: a started player stays at ms. */
    void at(long ms) throws Exception {
        p.pause();
        // Pausing first keeps the seek from starting playback, and the playback looper must run to
        // carry out the seek.
        shadowOf(p.getPlaybackLooper()).unPause();
        p.seekTo(ms);
        until(Player.STATE_READY);
        // With the playback looper held, a later play() cannot move the position until tearDown or
        // another at() releases it.
        shadowOf(p.getPlaybackLooper()).pause();
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    int icon() {
        // Reads the resource id the play/pause drawable was created from, so it can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) a.findViewById(R.id.playOrPauseIcon)).getDrawable()).getCreatedFromResId();
    }

    boolean screenOn() {
        // Keep-screen-on is read from the window's flag bits, not from a view.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    int overlay() {
        return a.findViewById(R.id.duaScreenOverlay).getVisibility();
    }

    int active() {
        // Position of the highlighted ayah; it reads -1 until a tracking pass has set one.
        return AppConfigProvider.activeAyat.position;
    }

    View row(int position) {
        return AppConfigProvider.getInstance().layoutManager.findViewByPosition(position);
    }

    int color(int position) {
        return ((TextView) row(position).findViewById(R.id.ayatName)).getCurrentTextColor();
    }

    boolean tracking() {
        // Tracking counts as running while the tracking task is posted on the shared handler.
        return AppConfigProvider.handler.hasCallbacks(AppConfigProvider.ayahTrackingTask);
    }

    @Test
    public void playButtonTogglesKeepsScreenOnSurvivesRecreateAndOffersAdOnPause() throws Exception {
        at(0);
        click(R.id.playOrPauseBtn);
        assertTrue(p.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
        assertTrue(screenOn());
        assertTrue(tracking());
        // Recreating must keep the same player playing, along with the pause icon and the
        // keep-screen-on flag.
        main.recreate();
        a = main.get();
        assertSame(p, AppConfigProvider.getInstance().player);
        assertTrue(p.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
        assertTrue(screenOn());
        click(R.id.playOrPauseBtn);
        assertFalse(p.isPlaying());
        assertEquals(R.drawable.ic_play_arrow, icon());
        assertFalse(screenOn());
        assertFalse(tracking());
        // Pausing shows the overlay; the ad follows it and the overlay is hidden at 5 s.
        assertEquals(View.VISIBLE, overlay());
        SharedPreferences ads = a.getSharedPreferences("first_ad_perfs", 0);
        idle(1000);
        // At 1 s the ad has not yet been recorded in first_ad_perfs.
        assertFalse(ads.contains("firstAdShownTimeMillis"));
        idle(500); // the ad is shown at 1.25 s (and the stand-in closes it at once)
        assertTrue(ads.contains("firstAdShownTimeMillis"));
        idle(3000);
        assertEquals(View.VISIBLE, overlay());
        idle(1000); // hidden at 5 s
        assertEquals(View.GONE, overlay());
    }

    @Test
    public void trackingHighlightsTheAyahPlayingNow() throws Exception {
        at(5500);
        click(R.id.playOrPauseBtn);
        idle(400);
        // At 400 ms no tracking pass has run, so nothing is highlighted; by 600 ms the ayah
        // containing 5.5 s, row 4, is active.
        assertEquals(-1, active());
        idle(200);
        assertEquals(4, active());
        assertTrue(tracking()); // again in 500 ms
        idle(20);
        // After a short idle for layout, the active row's name is white while its neighbour has
        // another colour.
        assertEquals(Color.WHITE, color(4));
        assertNotEquals(Color.WHITE, color(3));
    }

    @Test
    public void stepAndTapMoveTheHighlightAndSeekToTheStartTime() throws Exception {
        // Each tap or step seeks to the start time of the newly active row, so positions follow
        // the rows' own start times rather than a fixed stride.
        row(4).findViewById(R.id.parent).performClick();
        assertEquals(4, active());
        assertEquals(5000, p.getCurrentPosition());
        click(R.id.ayatForwardBtn);
        assertEquals(5, active());
        assertEquals(7000, p.getCurrentPosition());
        // Stepping also aims the smooth scroller at the new row.
        assertEquals(5, AppConfigProvider.getInstance().smoothScroller.getTargetPosition());
        click(R.id.ayatRewindBtn);
        click(R.id.ayatRewindBtn);
        assertEquals(3, active());
        assertEquals(3000, p.getCurrentPosition());
        idle(20);
        assertEquals(Color.WHITE, color(3));
        assertNotEquals(Color.WHITE, color(4));
        row(9).findViewById(R.id.parent).performClick();
        click(R.id.ayatForwardBtn);
        click(R.id.ayatForwardBtn); // the last row stays active
        assertEquals(10, active());
    }

    @Test
    public void endOfPlaybackPausesAndOffersTheAdUnlessSkipped() throws Exception {
        click(R.id.playOrPauseBtn);
        // At the end the screen pauses the player itself, so playWhenReady is false without any
        // pause click.
        until(Player.STATE_ENDED);
        assertFalse(p.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_arrow, icon());
        assertFalse(screenOn());
        assertEquals(View.VISIBLE, overlay());
        List<Boolean> playing = new ArrayList<>();
        // The listener is added after the first end, so it records only the replay.
        p.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                playing.add(isPlaying);
            }
        });
        click(R.id.playOrPauseBtn); // Play after the end plays the dua again from its start
        assertTrue(tracking());
        until(Player.STATE_ENDED);
        assertTrue(playing.contains(true)); // it may also pause to buffer on the way
        assertEquals(R.drawable.ic_play_arrow, icon());
        // Back at the start and ready before recreating, so the next Play starts from position 0.
        p.seekTo(0);
        until(Player.STATE_READY);
        main.recreate(); // the destroyed screen's player listener goes with it
        a = main.get();
        // With skipEndHandling set the end is left alone: playWhenReady stays true, with the pause
        // icon and keep-screen-on kept.
        AppConfigProvider.skipEndHandling = true;
        click(R.id.playOrPauseBtn);
        until(Player.STATE_ENDED);
        assertTrue(p.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, icon());
        assertTrue(screenOn());
    }

    @Test
    public void adShownWhilePlayingPausesAndThenResumesTheDua() throws Exception {
        at(0);
        click(R.id.playOrPauseBtn);
        List<Boolean> playWhenReady = new ArrayList<>();
        p.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean play, int reason) {
                playWhenReady.add(play);
            }
        });
        a.goToSetting(null); // settings, through the ready interstitial
        idle(10);
        // Showing the ad sets playWhenReady false once, and closing it sets it true again, in that
        // order.
        assertEquals(Arrays.asList(false, true), playWhenReady);
        assertTrue(p.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
    }

    @Test
    public void trackingMatchesTheWindowBetweenAdjacentStartTimes() throws Exception {
        // past the last start the last row matches; at a shared boundary the later ayah wins
        long[] positions = {19500, 3000, 19000};
        int[] rows = {10, 3, 10};
        for (int i = 0; i < 3; i++) {
            at(positions[i]);
            p.play();
            // Running the task directly does one tracking pass without waiting for the handler.
            AppConfigProvider.ayahTrackingTask.run();
            assertEquals(rows[i], active());
        }
    }

    @Test
    public void jumpsOfMoreThanTenRowsScrollFast() throws Exception {
        // The second argument picks the scroller kind: 1 builds the one used for far jumps and 0
        // the one for near moves.
        CenterSmoothScroller fast = new CenterSmoothScroller(a, 1);
        CenterSmoothScroller slow = new CenterSmoothScroller(a, 0);
        at(5000);
        p.play();
        int[] rows = {11, 10, -11}; // the first visible row is 0
        for (int i = 0; i < 3; i++) {
            // Each pass has the tested row starting at 100 + i ms and a far later item at 100000
            // ms. The playing position of 5000 ms therefore falls in the tested row's window.
            ArrayList<AyatItem> ayahs = new ArrayList<>(Arrays.asList(item(rows[i], 100 + i), item(99, 100000)));
            new AyahTrackingTask(ayahs, new ActiveAyatEvent(0, 0, false), fast, slow).run();
            // Seen from row 0, targets 11 and -11 are more than ten rows away and use the fast
            // scroller, while 10 is not and uses the slow one.
            assertEquals(rows[i], (i == 1 ? slow : fast).getTargetPosition());
        }
    }

    @Test
    public void firstLaunchAllowanceSkipsOneAdUntilAnAdWasSeen() throws Exception {
        AppConfigProvider.adAllowed = true; // as in a new process (setUp's Go to dua took it)
        a.showInterstitialAd();
        // The allowance skips the ad, so no overlay appears and the flag is consumed.
        assertEquals(View.GONE, overlay());
        assertFalse(AppConfigProvider.adAllowed);
        a.showInterstitialAd();
        // With the allowance spent, the next call shows the overlay.
        assertEquals(View.VISIBLE, overlay());
        idle(5000); // shown and closed
        AppConfigProvider.adAllowed = true;
        // Once an ad has been seen, restoring the allowance no longer skips the ad.
        a.showInterstitialAd();
        assertEquals(View.VISIBLE, overlay());
    }

    /**
     * Builds an ayah item with only its start time and position set; every other argument is null
     * or false.
     */
    static AyatItem item(int position, int start) {
        return new AyatItem(null, null, null, null, null, null, null, null, false, start, position,
                false, false, null, null, null, false, false, null, false);
    }
}
