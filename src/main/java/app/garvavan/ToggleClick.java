/*
 * Settings toggle on the counter screen: kind 0 flips the lock, kind 1 flips vibration and any
 * other kind flips sound. Each inverts a Boolean in AppConfigProvider and swaps the icon to show
 * the new state. ZikrFeedback reads the vibration and sound flags on every later feedback, so a
 * change applies from the next tap.
 */
package app.garvavan;

import android.view.View;
import android.widget.ImageView;

import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class ToggleClick implements View.OnClickListener {
   public final int kind;
   public final CounterScreen owner;
   public final ImageView icon;

   public ToggleClick(CounterScreen owner, ImageView icon, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.icon = icon;
   }

   @Override
   public final void onClick(View view) {
      final ImageView iconView = this.icon;
      switch (this.kind) {
         case 0: {
            AppConfigProvider.getInstance();
            Boolean wasLocked = AppConfigProvider.locked;
            Boolean locked;
            if (wasLocked) {
               iconView.setImageResource(R.drawable.ic_lock_open);
               AppConfigProvider.getInstance();
               locked = Boolean.FALSE;
            } else {
               iconView.setImageResource(R.drawable.ic_baseline_lock_24);
               AppConfigProvider.getInstance();
               locked = Boolean.TRUE;
            }

            AppConfigProvider.locked = locked;
            // Passing the inverse of the old value keeps setLocked in step with the flag just
            // stored: locking disables and dims both panels, and unlocking restores them.
            owner.setLocked(!wasLocked);
            break;
         }
         case 1: {
            AppConfigProvider.getInstance();
            Boolean enabled;
            if (AppConfigProvider.vibrationEnabled) {
               iconView.setImageResource(R.drawable.ic_vibration_disabled);
               AppConfigProvider.getInstance();
               enabled = Boolean.FALSE;
            } else {
               iconView.setImageResource(R.drawable.ic_vibration);
               AppConfigProvider.getInstance();
               enabled = Boolean.TRUE;
            }

            AppConfigProvider.vibrationEnabled = enabled;
            break;
         }
         default: {
            AppConfigProvider.getInstance();
            Boolean enabled;
            if (AppConfigProvider.soundEnabled) {
               iconView.setImageResource(R.drawable.ic_volume_off);
               AppConfigProvider.getInstance();
               enabled = Boolean.FALSE;
            } else {
               iconView.setImageResource(R.drawable.ic_volume);
               AppConfigProvider.getInstance();
               enabled = Boolean.TRUE;
            }

            AppConfigProvider.soundEnabled = enabled;
         }
      }
   }
}
