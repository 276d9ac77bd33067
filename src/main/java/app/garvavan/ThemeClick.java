/*
 * Theme button listener: kind 0 passes "white" to the owner's applyTheme, and any other kind
 * passes "dark".
 */
package app.garvavan;

import android.view.View;

public final class ThemeClick implements View.OnClickListener {
   public final int kind;
   public final StartupDialogBinder owner;

   public ThemeClick(StartupDialogBinder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      StartupDialogBinder owner = this.owner;
      switch (this.kind) {
         case 0:
            owner.applyTheme("white");
            return;
         default:
            owner.applyTheme("dark");
      }
   }
}
