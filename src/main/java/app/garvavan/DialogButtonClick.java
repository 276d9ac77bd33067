/*
 * Dialog button listener for CounterScreen: kind 0 dismisses the dialog, kind 1 resets the zikar
 * count and then dismisses, and any other kind shows the dialog.
 */
package app.garvavan;

import android.app.Dialog;
import android.view.View;

import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class DialogButtonClick implements View.OnClickListener {
   public final int kind;
   public final CounterScreen owner;
   public final Dialog dialog;

   public DialogButtonClick(CounterScreen owner, Dialog dialog, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.dialog;
      switch (this.kind) {
         case 0:
            dialog.dismiss();
            return;
         case 1:
            AppConfigProvider.getInstance();
            if (AppConfigProvider.zikarCount.intValue() > 0) {
               AppConfigProvider.getInstance();
               // Set to -1 because advance adds one: the count becomes 0 and the progress bar and
               // texts redraw, with no sound, vibration or toast.
               AppConfigProvider.zikarCount = -1;
               owner.advance(Boolean.FALSE);
            }

            dialog.dismiss();
            return;
         default:
            dialog.show();
      }
   }
}
