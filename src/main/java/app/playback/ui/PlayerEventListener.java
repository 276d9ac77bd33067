package app.playback.ui;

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
  * State 4 runs end-of-playback handling unless skipEndHandling is set. The flag is cleared on
  * every state change, so one suppression covers just the next callback.
  */
 @Override public final void onPlaybackStateChanged(int state) {
     if (state == 4 && !AppConfigProvider.skipEndHandling) {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
         try {
             // Flag 128 is the keep-screen-on window flag; clearing it lets the screen sleep after
             // playback ends. Errors are ignored so the state reset and ad still run.
             activity.getWindow().clearFlags(128);
         } catch (Exception e) {
         }
         Boolean bool = Boolean.FALSE;
         activity.setPlayingState(bool, bool);
         activity.showInterstitialAd();
     } else {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
     }
 }
}
