/*
 * Shows each FontItem in its own typeface and marks the one that is the shared
 * AppConfigProvider.arabicTypeface. A selection changes only that static field. The reading list
 * learns of it through FontFamilyChangedEvent.
 */
package ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.model.FontFamilyChangedEvent;
import app.playback.ui.ThemeViewHolder;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import model.FontItem;

/**
 * The bundled Arabic fonts. A tap makes the font the reading list's Arabic typeface; the font in
 * use is marked with the check icon.
 */
public final class FontFamilyAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    public ArrayList<FontItem> fonts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_family_list_item, parent, false));
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        FontItem font = fonts.get(position);
        holder.themeNameText.setTypeface(font.typeface);
        // Compared by reference, so only the same Typeface object counts as selected; an equal
        // font created separately shows no check.
        holder.checkIcon.setVisibility(font.typeface == AppConfigProvider.arabicTypeface ? View.VISIBLE : View.INVISIBLE);
        holder.cardView.setOnClickListener(v -> {
            AppConfigProvider.arabicTypeface = font.typeface;
            // Rebinds all cards so the previous font's check hides. The event is posted after the
            // field is set, so subscribers read the new typeface.
            notifyDataSetChanged();
            EventBus.getDefault().post(new FontFamilyChangedEvent());
        });
    }
}
