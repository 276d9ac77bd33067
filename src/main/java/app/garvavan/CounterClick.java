/*
 * Counter button listener: kind 0 posts counterValue plus one, and any other kind posts
 * counterValue minus one when it is above zero, each wrapped in a NullableIntHolder on the default
 * EventBus.
 */
package app.garvavan;

import android.content.Context;
import android.view.View;

import app.model.NullableIntHolder;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class CounterClick implements View.OnClickListener {
   public final int kind;
   public final Context context;

   public CounterClick(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.context;
      switch (this.kind) {
         case 0: {
            AppConfigProvider.getInstance();
            // The new value is only posted; this class never writes counterValue back.
            int next = AppConfigProvider.counterValue.intValue() + 1;
            NullableIntHolder holder = new NullableIntHolder();
            holder.value = next;
            EventBus.getDefault().post(holder);
            // A step up plays the beep and vibrates; ZikrFeedback skips each one when the matching
            // setting is off.
            new ZikrFeedback(context, "short").playSound();
            new ZikrFeedback(context, "short").vibrate();
            return;
         }
         default: {
            AppConfigProvider.getInstance();
            int current = AppConfigProvider.counterValue;
            // At zero nothing is posted and no sound plays; a step down gives sound but no
            // vibration.
            if (current > 0) {
               int previous = current - 1;
               NullableIntHolder holder = new NullableIntHolder();
               holder.value = previous;
               EventBus.getDefault().post(holder);
               new ZikrFeedback(context, "short").playSound();
            }
         }
      }
   }
}
