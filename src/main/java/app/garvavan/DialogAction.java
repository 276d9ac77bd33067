/*
 * Dialog button listener: kind 0 dismisses the dialog; kind 1 posts a NullableIntHolder of 0 when
 * counterValue is above zero and then dismisses; any other kind shows the dialog.
 */
package app.garvavan;

import android.app.Dialog;
import android.view.View;

import app.model.NullableIntHolder;
import org.greenrobot.eventbus.EventBus;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class DialogAction implements View.OnClickListener {
   public final int kind;
   public final Dialog dialog;

   public DialogAction(Dialog dialog, int kind) {
      this.kind = kind;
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
            // A count already at zero posts nothing, but the dialog still closes.
            if (AppConfigProvider.counterValue.intValue() > 0) {
               NullableIntHolder holder = new NullableIntHolder();
               holder.value = 0;
               EventBus.getDefault().post(holder);
            }

            dialog.dismiss();
            return;
         default:
            dialog.show();
      }
   }
}
