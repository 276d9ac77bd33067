/*
 * Plays the counter sound and vibration for one feedback type: "short" for a tap, "ready" for a
 * completed zikar, and "long"; any other type does nothing. The short sound and the short and
 * ready vibrations are skipped when the matching setting is off, while the complete sound and the
 * long vibration ignore the settings.
 */
package app.garvavan;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import java.util.Objects;

import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import vibration.VibrationPatterns;

public final class ZikrFeedback {
   public final String type;
   public final Context context;

   public ZikrFeedback(Context context, String type) {
      this.context = context;
      this.type = type;
   }

   /**
    * Each call builds a new MediaPlayer and hands it to ReleaseOnCompletion, which releases it
    * after one playback, so calls never share a player.
    */
   public void playSound() {
      MediaPlayer mediaPlayer;
      ReleaseOnCompletion listener;
      if (Objects.equals(this.type, "short")) {
         AppConfigProvider.getInstance();
         if (!AppConfigProvider.soundEnabled) {
            return;
         }

         mediaPlayer = MediaPlayer.create(this.context, R.raw.counterbeep);
         listener = new ReleaseOnCompletion(0);
      } else {
         if (!Objects.equals(this.type, "ready") && !Objects.equals(this.type, "long")) {
            return;
         }

         mediaPlayer = MediaPlayer.create(this.context, R.raw.complete);
         listener = new ReleaseOnCompletion(1);
      }

      mediaPlayer.setOnCompletionListener(listener);
      mediaPlayer.start();
   }

   public void vibrate() {
      if (Objects.equals(this.type, "long")) {
         Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
         // Vibration is skipped when the service is missing or the device has no vibrator.
         if (vibrator != null && vibrator.hasVibrator()) {
            // From API 26 a pattern from VibrationPatterns is used; older devices get a single
            // pulse of the given length in milliseconds: 920 here, 70 for short and 1400 for
            // ready.
            if (Build.VERSION.SDK_INT >= 26) {
               vibrator.vibrate(VibrationPatterns.longVibration());
            } else {
               vibrator.vibrate(920L);
            }
         }
      } else if (Objects.equals(this.type, "short")) {
         AppConfigProvider.getInstance();
         if (!AppConfigProvider.vibrationEnabled) {
            return;
         }

         Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
         if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
               vibrator.vibrate(VibrationPatterns.shortVibration());
            } else {
               vibrator.vibrate(70L);
            }
         }
      } else if (Objects.equals(this.type, "ready")) {
         AppConfigProvider.getInstance();
         if (!AppConfigProvider.vibrationEnabled) {
            return;
         }

         Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
         if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
               vibrator.vibrate(VibrationPatterns.readyVibration());
            } else {
               vibrator.vibrate(1400L);
            }
         }
      }
   }
}
