package app.playback.ui;

import android.view.WindowManager;

import com.google.android.exoplayer2.Player;

import ixvinex.soft.islamic.surahjumma.MainActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

/**
 * Only the playback-state callback does work; all others are no-ops.
 */
public final class PlayerEventListener implements Player.Listener {
    public final MainActivity activity;

 public PlayerEventListener(MainActivity activity) {
  this.activity = activity;
 }

 /**
  * STATE_ENDED runs end-of-playback handling unless skipEndHandling is set. The flag is cleared on
  * every state change, so one suppression covers just the next callback.
  */
 @Override public final void onPlaybackStateChanged(int state) {
     if (state == Player.STATE_ENDED && !AppConfigProvider.skipEndHandling) {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
         try {
             // Clearing keep-screen-on lets the screen sleep after playback ends. Errors are
             // ignored so the state reset and ad still run.
             activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         } catch (Exception e) {
         }
         activity.setPlayingState(Boolean.FALSE, Boolean.FALSE);
         activity.showInterstitialAd();
     } else {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
     }
 }
}
