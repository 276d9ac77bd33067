/*
 * Frees a MediaPlayer once its playback ends: both kinds reset and release it, so each player
 * serves a single playback.
 */
package app.garvavan;

import android.media.MediaPlayer;

public final class ReleaseOnCompletion implements MediaPlayer.OnCompletionListener {
   public final int kind;

   public ReleaseOnCompletion(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      switch (this.kind) {
         case 0:
            player.reset();
            player.release();
            break;
         default:
            player.reset();
            player.release();
      }
   }
}
