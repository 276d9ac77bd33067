package app.garvavan;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import app.playback.ui.SettingToggleListener;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ui.SettingFontSizeListener;

/**
 * Wires the startup settings dialog: the light and dark cards, the font size bar with its preview,
 * the don't-show-again box, and Close and Done, which both show the saving dialog.
 */
public final class StartupDialogBinder {
   public final Context context;
   public final TextView fontSizePreviewText;
   public final RelativeLayout lightCheckIconLayout;
   public final RelativeLayout darkCheckIconLayout;

   public StartupDialogBinder(Context context, Dialog savingDialog, RelativeLayout closeButton, MaterialCardView lightCard, MaterialCardView darkCard, TextView fontSizePreviewText, SeekBar fontSizeSeekBar, RelativeLayout dontShowAgainLayout, CheckBox dontShowAgainCheckBox, RelativeLayout doneButton, RelativeLayout lightCheckIconLayout, RelativeLayout darkCheckIconLayout) {
      this.context = context;
      this.fontSizePreviewText = fontSizePreviewText;
      this.lightCheckIconLayout = lightCheckIconLayout;
      this.darkCheckIconLayout = darkCheckIconLayout;
      showCheck(AppSettings.getTheme(context));
      lightCard.setOnClickListener(new ThemeClick(this, 0));
      darkCard.setOnClickListener(new ThemeClick(this, 1));
      fontSizePreviewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.getFontSize(context));
      fontSizeSeekBar.setProgress(AppSettings.getFontSize(context) - 20);
      fontSizeSeekBar.setOnSeekBarChangeListener(new SettingFontSizeListener(this, 1));
      // The Context kind stores the negation of what it gets (a "show" box); this box says "don't show".
      dontShowAgainCheckBox.setOnCheckedChangeListener((box, checked) -> new SettingToggleListener(context, 5, context).onCheckedChanged(box, !checked));
      dontShowAgainLayout.setOnClickListener(v -> dontShowAgainCheckBox.toggle());
      closeButton.setOnClickListener(new ShowDialogClick(savingDialog, 0));
      doneButton.setOnClickListener(new ShowDialogClick(savingDialog, 1));
   }

   /**
    * Stores the theme and moves the check icon to its card.
    */
   public final void applyTheme(String themeName) {
      AppSettings.setTheme(context, themeName);
      showCheck(themeName);
   }

   private void showCheck(String themeName) {
      lightCheckIconLayout.setVisibility(Objects.equals(themeName, "white") ? View.VISIBLE : View.INVISIBLE);
      darkCheckIconLayout.setVisibility(Objects.equals(themeName, "dark") ? View.VISIBLE : View.INVISIBLE);
   }
}
