/*
 * Binds a list of ayat rows into a RecyclerView from one shared item layout. Each row is shown as
 * an intro card, a section heading or a verse with its optional translation lines, and a separator
 * flag swaps the Arabic line for an ornament. The event-bus subscriber methods either write a
 * display toggle or the text alignment into the private "APP_SETTING_PREFS" preferences, or store
 * the playing ayat in AppConfigProvider. Each then calls notifyDataSetChanged so that
 * onBindViewHolder reads those settings again for every row. Binding picks the section from the
 * item's isIntro and isHeading flags, then sets fonts, sizes, alignment, colours and click
 * listeners, and registers the adapter with the default EventBus.
 */
package app.playback.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.model.ShowUrduTranslationEvent;
import app.model.FontFamilyChangedEvent;
import app.model.FontSizeChangedEvent;
import app.model.IsPlayingEvent;
import app.model.ShowHindiTransliterationEvent;
import app.model.ShowUrduHindiRomanEvent;
import app.model.ResultHolder;
import app.model.ShowEngTranslationEvent;
import app.model.ShowPersianTranslationEvent;
import app.model.ShowEngTransliterationEvent;
import app.model.TextHolder;
import app.model.ShowHindiTranslationEvent;
import androidx.core.content.res.ResourcesCompat;
import model.ActiveAyatEvent;
import model.ThemeData;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import helpers.AttrResolver;

public final class AyatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the preferences, fonts, colours and Toasts used both while binding and in the
     * event handlers.
     */
    public final Context context;
    /**
     * Rows in display order. getItemCount reports its size, and binding indexes into it by adapter
     * position, including the rows next to each heading.
     */
    public ArrayList<AyatItem> items;

    /**
     * Starts with an empty list, so no rows show until items is filled and the adapter is
     * notified.
     */
    public AyatListAdapter(Context context) {
        this.items = new ArrayList();
        this.context = context;
    }

    /**
     * Stores nothing itself; the rebind reads the size again through AppSettings.getFontSize for
     * each row.
     */
    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnFontSizeChangedEvent(FontSizeChangedEvent fontSizeChangedEvent) {
        notifyDataSetChanged();
    }

    /**
     * The flag is written before the rebind. apply updates the in-memory preferences at once and
     * writes to disk in the background, so a read of the same preferences during the rebind
     * already sees the new value.
     */
    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowEngTranslationEvent(ShowEngTranslationEvent engTranslationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showEngTranslation", engTranslationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    /**
     * Same pattern as the English translation handler, under the "showEngTransliteration" key.
     */
    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowEngTransliteration(ShowEngTransliterationEvent engTransliterationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showEngTransliteration", engTransliterationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowHindiTranslationEvent(ShowHindiTranslationEvent hindiTranslationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showHindiTranslation", hindiTranslationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowHindiTransliterationEvent(ShowHindiTransliterationEvent hindiTransliterationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showHindiTransliteration", hindiTransliterationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowPersianTranslationEvent(ShowPersianTranslationEvent persianTranslationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showPersianTranslation", persianTranslationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    /**
     * Only the text is stored; binding compares it with "center", and any other string puts the
     * verse lines at NO_GRAVITY.
     */
    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowTextAlignEvent(TextHolder textHolder) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putString("textAlign", textHolder.text);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnShowUrduTranslationEvent(ShowUrduTranslationEvent urduTranslationEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showUrduTranslation", urduTranslationEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void OnUrduHindiRomanEventChanged(ShowUrduHindiRomanEvent urduHindiRomanEvent) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showUrduHindiRoman", urduHindiRomanEvent.value);
        editor.apply();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void onActiveAyatEvent(ActiveAyatEvent activeAyatEvent) {
        // The active ayat is held in AppConfigProvider, not in this adapter. Bind compares every
        // row's position against it to choose the highlight colours.
        AppConfigProvider.getInstance();
        AppConfigProvider.activeAyat = activeAyatEvent;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder, which always builds an AyatViewHolder, so
        // this cast holds.
        AyatViewHolder holder = (AyatViewHolder) viewHolder;
        Context context = this.context;
        // Read once per bind; only the verse branch uses it, for the text sizes.
        Integer size = AppSettings.getFontSize(this.context);
        AyatItem item = (AyatItem) this.items.get(position);
        // The number shown is the adapter position, not item.position. Position 0 and rows with
        // null or empty Arabic text show nothing, while a row at position 3 with Arabic text shows
        // "3".
        holder.ayatNumberTextView.setText((((AyatItem) this.items.get(position)).arabicText == null || Objects.equals(((AyatItem) this.items.get(position)).arabicText, "") || position <= 0) ? "" : "" + position);
        // A row shows exactly one of three sections of the same layout, and the other two are set
        // GONE on every bind because recycled holders may last have shown another kind of row.
        if (((AyatItem) this.items.get(position)).isIntro) {
            holder.introLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.headingLayout.setVisibility(View.GONE);
            String introTitleText = ((AyatItem) this.items.get(position)).introTitle;
            TextView textView = holder.introTitleTextView;
            textView.setText(introTitleText);
            holder.dividerView.setVisibility(View.GONE);
            // Expanded rows show up to 100 lines under a "Hide" label, and collapsed rows clip to
            // one line under "Read More...". The flag is read from the item, so a change only
            // shows after the row is bound again.
            if (((AyatItem) this.items.get(position)).isExpanded) {
                holder.introDescriptionTextView.setText(((AyatItem) this.items.get(position)).introDescription);
                holder.introDescriptionTextView.setMaxLines(100);
                holder.readMoreTextView.setText("Hide");
            } else {
                holder.introDescriptionTextView.setText(((AyatItem) this.items.get(position)).introDescription);
                holder.introDescriptionTextView.setMaxLines(1);
                holder.readMoreTextView.setText("Read More...");
            }
            // An empty description hides both the text and the toggle. A null description is not
            // equal to "", so it keeps them visible.
            if (Objects.equals(((AyatItem) this.items.get(position)).introDescription, "")) {
                holder.readMoreTextView.setVisibility(View.GONE);
                holder.introDescriptionTextView.setVisibility(View.GONE);
            } else {
                holder.readMoreTextView.setVisibility(View.VISIBLE);
                holder.introDescriptionTextView.setVisibility(View.VISIBLE);
            }
            holder.arabicTextView.setGravity(Gravity.CENTER);
            // Only "english" and "urdu" set the intro fonts and sizes; any other language keeps
            // whatever the recycled views last had.
            if (Objects.equals(((AyatItem) this.items.get(position)).language, "english")) {
                Typeface tf = ResourcesCompat.getFont(context, R.font.poppins_regular);
                textView.setTypeface(tf);
                holder.introDescriptionTextView.setTypeface(tf);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                holder.introDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            } else if (Objects.equals(((AyatItem) this.items.get(position)).language, "urdu")) {
                Typeface tfSurahDesc = ResourcesCompat.getFont(context, R.font.urdu);
                Typeface tfSurahName = ResourcesCompat.getFont(context, R.font.quran_majeed);
                textView.setTypeface(tfSurahName);
                holder.introDescriptionTextView.setTypeface(tfSurahDesc);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
                holder.introDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            }
            // The action-0 listener is attached only when there is a description to expand or
            // hide.
            if (((AyatItem) this.items.get(position)).isIntro && !Objects.equals(((AyatItem) this.items.get(position)).introDescription, "")) {
                holder.introLayout.setOnClickListener(new AyatClickListener(this, position, 0));
            }
            // The translation lines share this layout, so they are hidden for an intro row.
            holder.englishTransliterationTextView.setVisibility(View.GONE);
            holder.urduHindiRomanTextView.setVisibility(View.GONE);
            holder.hindiTranslationTextView.setVisibility(View.GONE);
            holder.persianTranslationTextView.setVisibility(View.GONE);
            holder.urduTranslationTextView.setVisibility(View.GONE);
            holder.hindiTransliterationTextView.setVisibility(View.GONE);
        } else if (((AyatItem) this.items.get(position)).isHeading) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.introLayout.setVisibility(View.GONE);
            holder.headingLayout.setVisibility(View.VISIBLE);
            holder.headingTextView.setText(((AyatItem) this.items.get(position)).headingText);
            // Heading fonts follow the same language rule as the intro: Urdu at 22 sp, English at
            // 16 sp.
            if (Objects.equals(((AyatItem) this.items.get(position)).language, "urdu")) {
                holder.headingTextView.setTypeface(ResourcesCompat.getFont(context, R.font.urdu));
                holder.headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
            } else if (Objects.equals(((AyatItem) this.items.get(position)).language, "english")) {
                holder.headingTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
                holder.headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            }
            // Padding is in pixels and depends on the neighbours. After a non-heading row, a
            // heading gets 30 top padding and no divider. In a run of headings, one followed by
            // another heading has no divider, and the last one gets 30 bottom padding and a
            // visible divider. For headings at 5 and 6 followed by a verse at 7, heading 5 gets
            // top padding and heading 6 gets bottom padding and the divider. The row before is
            // always read, and the row after is read whenever the row before is also a heading.
            if (!((AyatItem) this.items.get(position - 1)).isHeading) {
                holder.headingTextView.setPadding(0, 30, 0, 0);
                holder.dividerView.setVisibility(View.GONE);
            } else if (((AyatItem) this.items.get(position + 1)).isHeading) {
                holder.dividerView.setVisibility(View.GONE);
            } else if (!((AyatItem) this.items.get(position + 1)).isHeading) {
                holder.headingTextView.setPadding(0, 0, 0, 30);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else if (((AyatItem) this.items.get(position)).isSeparator) {
                holder.dividerView.setVisibility(View.GONE);
            }
        } else {
            CharSequence arabicAyatText;
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.introLayout.setVisibility(View.GONE);
            holder.headingLayout.setVisibility(View.GONE);
            // Each optional line follows its stored toggle on every bind, so the rebind after one
            // of the toggle events shows or hides it across all rows.
            if (AppSettings.getShowUrduTranslation(this.context)) {
                holder.urduTranslationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.urduTranslationTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowHindiTransliteration(this.context)) {
                holder.hindiTransliterationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.hindiTransliterationTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowHindiTranslation(this.context)) {
                holder.hindiTranslationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.hindiTranslationTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowUrduHindiRoman(this.context)) {
                holder.urduHindiRomanTextView.setVisibility(View.VISIBLE);
            } else {
                holder.urduHindiRomanTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowEngTranslation(this.context)) {
                holder.englishTranslationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.englishTranslationTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowEngTransliteration(this.context)) {
                holder.englishTransliterationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.englishTransliterationTextView.setVisibility(View.GONE);
            }
            if (AppSettings.getShowPersianTranslation(this.context).booleanValue()) {
                holder.persianTranslationTextView.setVisibility(View.VISIBLE);
            } else {
                holder.persianTranslationTextView.setVisibility(View.GONE);
            }

            // A null isTextOnly counts as false, so such rows get the full verse layout.
            if (((AyatItem) this.items.get(position)).isTextOnly == null || !((AyatItem) this.items.get(position)).isTextOnly) {
                // The divider is hidden above a separator row and on the separator itself. The
                // size check keeps the last row from reading past the end of the list.
                if (position + 1 < this.items.size() && this.items.get(position + 1).isSeparator) {
                    holder.dividerView.setVisibility(View.GONE);
                } else if (((AyatItem) this.items.get(position)).isSeparator) {
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.dividerView.setVisibility(View.VISIBLE);
                }
                holder.arabicTextView.setVisibility(View.VISIBLE);
                // Quran-font rows force the Urdu translation line visible whatever its toggle
                // says, and they get no click listener further down.
                if (((AyatItem) this.items.get(position)).usesQuranFont) {
                    holder.arabicTextView.setTypeface(ResourcesCompat.getFont(context, R.font.quran_majeed));
                    holder.urduTranslationTextView.setVisibility(View.VISIBLE);
                }
                // A null arabicText leaves the Arabic view empty instead of going through the
                // underline path.
                if (item.arabicText != null) {
                    // Drop the <u> tags and underline the text they enclosed
                    int start = item.arabicText.indexOf("<u>");
                    // Removing the 3-character "<u>" shifts the closing tag left by 3, so
                    // indexOf("</u>") - 3 is the span end in the stripped text. For "ab<u>cd</u>e"
                    // start is 2 and end is 4, which underlines "cd" in "abcde".
                    int end = item.arabicText.indexOf("</u>") - 4 + 1;
                    SpannableString content = new SpannableString(item.arabicText.replace("<u>", "").replace("</u>", ""));
                    ResourcesCompat.getFont(context, R.font.poppins_regular);
                    // Without tags, start is -1 and end is -4, so setSpan throws and the text is
                    // shown with no underline. The same happens when "</u>" comes before "<u>".
                    try {
                        content.setSpan(new UnderlineSpan(), start, end, 0);
                    } catch (Exception e) {
                    }
                    arabicAyatText = content;
                } else {
                    arabicAyatText = null;
                }
                holder.arabicTextView.setText(arabicAyatText);
                holder.hindiTranslationTextView.setText(((AyatItem) this.items.get(position)).hindiTranslation);
                holder.urduTranslationTextView.setText(((AyatItem) this.items.get(position)).urduTranslation);
                holder.englishTranslationTextView.setText(((AyatItem) this.items.get(position)).englishTranslation);
                holder.persianTranslationTextView.setText(((AyatItem) this.items.get(position)).persianTranslation);
                holder.hindiTransliterationTextView.setText(((AyatItem) this.items.get(position)).hindiTransliteration);
                holder.englishTransliterationTextView.setText(((AyatItem) this.items.get(position)).englishTransliteration);
                holder.urduHindiRomanTextView.setText(((AyatItem) this.items.get(position)).urduHindiRoman);
                holder.itemLayout.setPadding(20, 28, 20, 28);
                // The shared arabicTypeface is used when it is set, and the Quran font is the
                // fallback. This choice also decides the final font of usesQuranFont rows.
                Typeface tf = AppConfigProvider.arabicTypeface;
                TextView textView = holder.arabicTextView;
                if (tf != null) {
                    textView.setTypeface(AppConfigProvider.arabicTypeface);
                } else {
                    textView.setTypeface(ResourcesCompat.getFont(context, R.font.quran_majeed));
                }
            } else {
                // Text-only rows show the Arabic text without the underline processing, and they
                // hide every other line and the divider whatever the toggles say.
                holder.arabicTextView.setText(((AyatItem) this.items.get(position)).arabicText);
                holder.hindiTranslationTextView.setText(((AyatItem) this.items.get(position)).hindiTranslation);
                holder.urduTranslationTextView.setText(((AyatItem) this.items.get(position)).urduTranslation);
                holder.englishTranslationTextView.setText(((AyatItem) this.items.get(position)).englishTranslation);
                holder.hindiTransliterationTextView.setText(((AyatItem) this.items.get(position)).hindiTransliteration);
                holder.arabicTextView.setVisibility(View.VISIBLE);
                holder.englishTransliterationTextView.setVisibility(View.GONE);
                holder.englishTranslationTextView.setVisibility(View.GONE);
                holder.urduHindiRomanTextView.setVisibility(View.GONE);
                holder.persianTranslationTextView.setVisibility(View.GONE);
                holder.hindiTranslationTextView.setVisibility(View.GONE);
                holder.urduTranslationTextView.setVisibility(View.GONE);
                holder.hindiTransliterationTextView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
            // All line sizes come from the single stored font size, in sp. For example, a size of
            // 30 gives Arabic 30, the Hindi and English translations 22, the roman lines 20, and the
            // Urdu, Persian and Hindi transliteration lines 18.
            holder.arabicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue());
            holder.hindiTranslationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 8);
            holder.englishTranslationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 8);
            holder.urduTranslationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 12);
            holder.persianTranslationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 12);
            holder.hindiTransliterationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 12);
            holder.urduHindiRomanTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 10);
            holder.englishTransliterationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.intValue() - 10);
            AppConfigProvider.getInstance();
            // Alignment is read straight from the preferences on each bind. When textAlign was
            // never stored, the default "center" applies.
            if (Objects.equals(context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).getString("textAlign", "center"), "center")) {
                holder.arabicTextView.setGravity(Gravity.CENTER);
                holder.hindiTranslationTextView.setGravity(Gravity.CENTER);
                holder.urduTranslationTextView.setGravity(Gravity.CENTER);
                holder.englishTranslationTextView.setGravity(Gravity.CENTER);
                holder.hindiTransliterationTextView.setGravity(Gravity.CENTER);
                holder.persianTranslationTextView.setGravity(Gravity.CENTER);
                holder.urduHindiRomanTextView.setGravity(Gravity.CENTER);
                holder.englishTransliterationTextView.setGravity(Gravity.CENTER);
            } else {
                holder.arabicTextView.setGravity(Gravity.NO_GRAVITY);
                holder.hindiTranslationTextView.setGravity(Gravity.NO_GRAVITY);
                holder.urduTranslationTextView.setGravity(Gravity.NO_GRAVITY);
                holder.englishTranslationTextView.setGravity(Gravity.NO_GRAVITY);
                holder.hindiTransliterationTextView.setGravity(Gravity.NO_GRAVITY);
                holder.persianTranslationTextView.setGravity(Gravity.NO_GRAVITY);
                holder.urduHindiRomanTextView.setGravity(Gravity.NO_GRAVITY);
                holder.englishTransliterationTextView.setGravity(Gravity.NO_GRAVITY);
            }
        }
        // Colouring and click setup run for every kind of row inside one try. Any failure there is
        // shown as a Toast instead of stopping the bind, and the separator and registration steps
        // after it still run.
        try {
            View itemLayout = holder.itemLayout;
            TextView readMoreTextView = holder.readMoreTextView;
            TextView ayatNumberTextView = holder.ayatNumberTextView;
            TextView headingTextView = holder.headingTextView;
            TextView arabicTextView = holder.arabicTextView;
            TextView englishTranslationTextView = holder.englishTranslationTextView;
            TextView urduTranslationTextView = holder.urduTranslationTextView;
            TextView hindiTransliterationTextView = holder.hindiTransliterationTextView;
            TextView persianTranslationTextView = holder.persianTranslationTextView;
            TextView urduHindiRomanTextView = holder.urduHindiRomanTextView;
            TextView hindiTranslationTextView = holder.hindiTranslationTextView;
            TextView englishTransliterationTextView = holder.englishTransliterationTextView;
            // bgPrimary is the start colour of the active-row background animation.
            int bgTheme = AttrResolver.resolveColor(R.attr.bgPrimary, itemLayout);
            AttrResolver.resolveColor(R.attr.bgAyatSecondary, itemLayout);
            int textTheme = AttrResolver.resolveColor(R.attr.textTheme, itemLayout);
            AppConfigProvider.getInstance();
            // The playing ayat gets white text, amber Hindi transliteration and Persian lines, and a
            // 50 ms animation of the background from bgPrimary to a fixed colour. Headings are
            // excluded even when their position matches.
            if (Objects.equals(AppConfigProvider.activeAyat.position, item.position) && !item.isHeading) {
                arabicTextView.setTextColor(Color.parseColor("#ffffff"));
                hindiTranslationTextView.setTextColor(Color.parseColor("#ffffff"));
                englishTranslationTextView.setTextColor(Color.parseColor("#ffffff"));
                urduTranslationTextView.setTextColor(Color.parseColor("#ffffff"));
                hindiTransliterationTextView.setTextColor(Color.parseColor("#FFC107"));
                persianTranslationTextView.setTextColor(Color.parseColor("#FFC107"));
                ayatNumberTextView.setTextColor(Color.parseColor("#ffffff"));
                urduHindiRomanTextView.setTextColor(Color.parseColor("#ffffff"));
                ObjectAnimator.ofObject(itemLayout, "backgroundColor", new ArgbEvaluator(), Integer.valueOf(bgTheme), Integer.valueOf(-16757105)).setDuration(50L).start();
            } else {
                int textColor;
                int secondaryTextColor = textTheme;
                // A paper theme whose tag is null uses fixed dark text and the app's theme colour
                // for secondary lines. Other themes take textPrimary from the current theme
                // attributes, and their secondary lines keep textTheme.
                if (AppSettings.getPaperThemes().get(AppSettings.getDuaThemePosition(this.context)).tag == null) {
                    textColor = Color.parseColor("#222222");
                    Color.parseColor("#555555");
                    secondaryTextColor = ContextCompat.getColor(this.context, R.color.theme);
                } else {
                    textColor = AttrResolver.resolveColor(R.attr.textPrimary, itemLayout);
                    AttrResolver.resolveColor(R.attr.textSecondary, itemLayout);
                }
                // A highlighted row gets a translucent fill. Otherwise both layouts are cleared to
                // transparent, which also removes the colour an earlier active-row animation left
                // on a recycled holder.
                if (((AyatItem) this.items.get(position)).isHighlighted) {
                    itemLayout.setBackgroundColor(Color.parseColor("#5542aaf5"));
                } else {
                    itemLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    holder.backgroundLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }
                ayatNumberTextView.setTextColor(textColor);
                arabicTextView.setTextColor(textColor);
                englishTranslationTextView.setTextColor(textColor);
                urduTranslationTextView.setTextColor(textColor);
                // Persian, English transliteration and Hindi transliteration use the secondary
                // colour. All other text, the divider and the ornament tint use the primary
                // colour.
                persianTranslationTextView.setTextColor(secondaryTextColor);
                headingTextView.setTextColor(textColor);
                englishTransliterationTextView.setTextColor(secondaryTextColor);
                hindiTranslationTextView.setTextColor(textColor);
                urduHindiRomanTextView.setTextColor(textColor);
                hindiTransliterationTextView.setTextColor(secondaryTextColor);
                holder.introTitleTextView.setTextColor(textColor);
                holder.introDescriptionTextView.setTextColor(textColor);
                readMoreTextView.setTextColor(textColor);
                readMoreTextView.setTextColor(textColor);
                holder.dividerView.setBackgroundColor(textColor);
                holder.ornamentImageView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            // Clearing first matters because holders are recycled: without it, a text-only or
            // Quran-font row could keep the listener of the row bound to it before.
            holder.itemLayout.setOnClickListener(null);
            if (((AyatItem) this.items.get(position)).isTextOnly == null || !((AyatItem) this.items.get(position)).isTextOnly) {
                if (!((AyatItem) this.items.get(position)).usesQuranFont) {
                    // Only rows that are not text-only and do not use the Quran font get the
                    // action-1 listener for their position.
                    holder.itemLayout.setOnClickListener(new AyatClickListener(this, position, 1));
                }
            }
        } catch (Exception e2) {
            Toast.makeText(context, "Error! Null Pointer" + e2, Toast.LENGTH_SHORT).show();
        }
        // This runs after the try, so a separator always ends with the ornament shown and the
        // Arabic line hidden, which overrides the VISIBLE set in the verse branch. All other rows
        // show the Arabic line and hide the ornament.
        if (((AyatItem) this.items.get(position)).isSeparator) {
            holder.ornamentImageView.setVisibility(View.VISIBLE);
            holder.arabicTextView.setVisibility(View.GONE);
        } else {
            holder.ornamentImageView.setVisibility(View.GONE);
            holder.arabicTextView.setVisibility(View.VISIBLE);
        }
        // The adapter registers on its first bind. The check avoids a second register call, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Rebinds every row, so the theme position and the theme colours are read again.
     */
    @Subscribe
    @SuppressLint({"NotifyDataSetChanged"})
    public void onCounterThemeListUpdatedEvent(ResultHolder resultHolder) {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AyatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ayats_list_item, parent, false));
    }

    /**
     * Rebinds, which reads AppConfigProvider.arabicTypeface again for each verse row.
     */
    @Subscribe
    public void onFontFamilyEventChanged(FontFamilyChangedEvent fontFamilyChangedEvent) {
        notifyDataSetChanged();
    }

    @Subscribe
    public void onIsPlayingEvent(IsPlayingEvent isPlayingEvent) {
        AppConfigProvider.getInstance();
        throw null;
    }
}
