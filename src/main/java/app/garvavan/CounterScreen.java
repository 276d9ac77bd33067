/*
 * Drives a zikar counter screen: the count lives in AppConfigProvider.zikarCount and the goal
 * comes from the adapter's selected item. The constructor wires the buttons, sets the icons from
 * the stored lock, vibration and sound settings, and registers with EventBus. advance computes the
 * shown count, moves on to the next zikar when the goal is reached, and redraws the progress bar
 * and texts. The back button and reset set zikarCount one below the wanted value and then call
 * advance, which adds the one back.
 */
package app.garvavan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Objects;

import app.model.RefHolder;
import app.playback.ui.ZikarAdapter;
import app.model.ContentSource;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import helpers.AttrResolver;
import app.listeners.ZikarRowListener;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class CounterScreen {
   public final ProgressBar progressBar;
   public final TextView counterText;
   public final TextView numberText;
   public final Context context;
   public final RelativeLayout panel;
   public final RelativeLayout controlsPanel;
   public final ZikarAdapter adapter;
   public final TextView summaryText;

   public CounterScreen(ProgressBar progress, TextView counterText, TextView numberText, Context context, RelativeLayout panel, RelativeLayout controlsPanel, RelativeLayout zikarRowLayout, ImageView lockIcon, ImageView vibrationIcon, ImageView volumeIcon, RelativeLayout lockToggle, RelativeLayout vibrationToggle, RelativeLayout volumeToggle, RelativeLayout dismiss, RelativeLayout reset, Dialog dialog, ZikarAdapter adapter, TextView summaryText) {
      this.progressBar = progress;
      this.counterText = counterText;
      this.numberText = numberText;
      this.context = context;
      this.panel = panel;
      this.controlsPanel = controlsPanel;
      this.adapter = adapter;
      this.summaryText = summaryText;
      // dismiss closes the dialog, reset zeroes the count and then closes it, and panel, wired
      // below, opens it.
      dismiss.setOnClickListener(new DialogButtonClick(this, dialog, 0));
      reset.setOnClickListener(new DialogButtonClick(this, dialog, 1));
      // Stepping back one first makes advance land on the stored value: a stored 7 becomes 6 and
      // the screen shows 7. A stored value at or past the goal makes advance move on to the next
      // zikar.
      AppConfigProvider.getInstance();
      int count = AppConfigProvider.zikarCount;
      AppConfigProvider.getInstance();
      AppConfigProvider.zikarCount = count - 1;
      // re-applies the stored count without advancing it
      this.advance(false);
      controlsPanel.setOnClickListener(v -> {
         // One step back, never below 0: advance adds one to the count set here, with no feedback.
         AppConfigProvider.getInstance();
         if (AppConfigProvider.zikarCount > 0) {
            // Example: 5 becomes 3 here, and advance then stores and shows 4. At 0 the click does
            // nothing.
            AppConfigProvider.zikarCount = AppConfigProvider.zikarCount - 2;
            this.advance(false);
         }
      });
      panel.setOnClickListener(new DialogButtonClick(this, dialog, 2));
      zikarRowLayout.setOnClickListener(new ZikarRowListener(this, 5));
      AppConfigProvider.getInstance();
      // Lock state is applied before the toggles are wired, so a locked screen starts with both
      // panels disabled and dimmed.
      this.setLocked(AppConfigProvider.locked);
      AppConfigProvider.getInstance();
      lockIcon.setImageResource(AppConfigProvider.locked.booleanValue() ? R.drawable.ic_baseline_lock_24 : R.drawable.ic_lock_open);
      // ToggleClick kinds 0, 1 and 2 flip lock, vibration and sound; the icons set here start from
      // the stored state.
      lockToggle.setOnClickListener(new ToggleClick(this, lockIcon, 0));
      AppConfigProvider.getInstance();
      vibrationIcon.setImageResource(AppConfigProvider.vibrationEnabled.booleanValue() ? R.drawable.ic_vibration : R.drawable.ic_vibration_disabled);
      vibrationToggle.setOnClickListener(new ToggleClick(this, vibrationIcon, 1));
      AppConfigProvider.getInstance();
      volumeIcon.setImageResource(AppConfigProvider.soundEnabled.booleanValue() ? R.drawable.ic_volume : R.drawable.ic_volume_off);
      volumeToggle.setOnClickListener(new ToggleClick(this, volumeIcon, 2));
      // EventBus rejects registering the same subscriber twice, so this check keeps a second
      // registration from throwing.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

   }

   /**
    * Swaps each ASCII digit for the matching Arabic-Indic digit and leaves every other character
    * alone, so "7/33" becomes "٧/٣٣"; null gives null.
    */
   public static String toArabicDigits(String text) {
      if (text != null) {
         text = text.toString().replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩").replaceAll("0", "٠");
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Adds one to the stored count; when that reaches or passes the selected zikar's goal, the
    * selection moves to the next zikar and the count restarts at 0. The toast, the vibration and
    * the sounds happen only when showToast is true; false is a silent redraw.
    */
   public final void advance(Boolean showToast) {
      AppConfigProvider.getInstance();
      int position = AppConfigProvider.zikarCount.intValue() + 1;
      ZikarAdapter adapter = this.adapter;
      Integer target = adapter.getSelectedZikar().count;
      int targetValue = target;
      Context context = this.context;
      String feedbackType;
      // Equivalent to position >= goal: with a goal of 33 and a stored 32, position becomes 33 and
      // the zikar completes.
      if (position == targetValue || position > target.intValue()) {
         // the current zikar is complete: move on to the next one in the list
         String selected = AppConfigProvider.selectedZikarId;
         // The selected id is searched linearly; index stays null when no item has that id.
         Iterator iterator = adapter.zikars.iterator();
         Integer index;
         while(true) {
            if (!iterator.hasNext()) {
               index = null;
               break;
            }

            ContentSource item = (ContentSource)iterator.next();
            if (Objects.equals(item.id, selected)) {
               index = adapter.zikars.indexOf(item);
               break;
            }
         }

         ContentSource next;
         // When the selection is the last item or was not found, the lookup throws and the item at
         // position 1 is chosen instead, or position 0 when that is a zikar or the only row.
         try {
            Integer nextIndex = index.intValue() + 1;
            next = (ContentSource)adapter.zikars.get(nextIndex);
         } catch (Exception e) {
            next = adapter.zikars.get(adapter.zikars.get(0).addMode && adapter.zikars.size() > 1 ? 1 : 0);
         }

         // The selection, the list redraw and the RefHolder event all go out before the texts
         // below are written.
         AppConfigProvider.selectedZikarId = next.id;
         adapter.notifyDataSetChanged();
         RefHolder event = new RefHolder(next);
         EventBus.getDefault().post(event);
         AppConfigProvider.getInstance();
         position = 0;
         AppConfigProvider.zikarCount = 0;
         target = next.count; // the texts below show the next zikar's limit
         // When a user tap completes a zikar, it shows a toast and plays the complete sound, and
         // the vibration below uses the ready pattern.
         if (showToast) {
            Toast.makeText(context, "Zikar Completed", Toast.LENGTH_LONG).show();
            feedbackType = "ready";
            new ZikrFeedback(context, "ready").playSound();
         } else {
            feedbackType = "short";
         }
      } else {
         feedbackType = "short";
      }

      // Integer percent, rounded down: 7 of 33 gives 21, and after moving on to the next zikar it
      // is 0.
      int progress = position * 100 / target.intValue();
      this.progressBar.setProgress(progress);
      AppConfigProvider.getInstance();
      String language = AppConfigProvider.language;
      // Arabic shows Western digits and also fills summaryText. Persian converts the counter and
      // number texts to Arabic-Indic digits and leaves summaryText as it was. Any other language
      // leaves all three texts unchanged.
      if (Objects.equals(language, "arabic")) {
         this.counterText.setText(position + "/" + target);
         String summary = position + "/" + target;
         this.summaryText.setText(summary);
         this.numberText.setText("" + position);
      } else if (Objects.equals(language, "persian")) {
         this.counterText.setText(toArabicDigits(position + "/" + target));
         this.numberText.setText(toArabicDigits("" + position));
      }

      // Stores the shown value so the next call starts from it; after moving on to the next zikar,
      // that value is 0.
      AppConfigProvider.zikarCount = position;
      if (showToast) {
         // feedbackType is ready on completion and short otherwise; the beep plays on every tap,
         // so a completion starts both sounds.
         new ZikrFeedback(context, feedbackType).vibrate();
         new ZikrFeedback(context, "short").playSound();
      }

   }

   /**
    * Locking disables both panels and dims their backgrounds to alpha 60 of 255; unlocking
    * re-enables them at full opacity. locked is unboxed, so it must not be null.
    */
   public final void setLocked(Boolean locked) {
      TextView counterText = this.counterText;
      AttrResolver.resolveColor(R.attr.textMuted, counterText);
      AttrResolver.resolveColor(R.attr.textPrimary, counterText);
      View controls = this.controlsPanel;
      View panel = this.panel;
      Drawable background;
      int alpha;
      if (locked) {
         panel.setEnabled(false);
         controls.setEnabled(false);
         background = controls.getBackground();
         alpha = 60;
      } else {
         panel.setEnabled(true);
         controls.setEnabled(true);
         background = controls.getBackground();
         alpha = 255;
      }

      background.setAlpha(alpha);
      panel.getBackground().setAlpha(alpha);
   }

   @Subscribe
   public void onZikarEventChanged(RefHolder eventModel) {
   }
}
