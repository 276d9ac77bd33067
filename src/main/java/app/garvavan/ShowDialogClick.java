/*
 * Click listener that shows the held dialog; every kind value does the same thing.
 */
package app.garvavan;

import android.app.Dialog;
import android.view.View;

public final class ShowDialogClick implements View.OnClickListener {
   public final int kind;
   public final Dialog dialog;

   public ShowDialogClick(Dialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.dialog;
      switch (this.kind) {
         case 0:
            dialog.show();
            return;
         default:
            dialog.show();
      }
   }
}
