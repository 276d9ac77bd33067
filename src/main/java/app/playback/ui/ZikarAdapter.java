/*
 * Shows the user's zikars as editable rows and keeps edits, selection and additions in step with
 * AppSettings. Each bind fills a row from its ContentSource, fits the font to the zikar's
 * language, and attaches new text watchers that write edits straight to storage. The checkbox
 * makes a zikar the selected one by id, resets the count and posts RefHolder. A LabeledCount event
 * adds a zikar with a fresh random id and saves the whole list. The adapter registers itself on
 * EventBus at its first bind.
 */
package app.playback.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import app.model.LabeledCount;
import app.model.RefHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.res.ResourcesCompat;
import app.listeners.ZikarRowListener;
import app.model.ContentSource;
import app.strings.StringUtil;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

/**
 * Adapter for the user's zikars. The selected zikar is identified by the id in
 * AppConfigProvider.selectedZikarId, not by position.
 */
public final class ZikarAdapter extends RecyclerView.Adapter implements ZikarDataSource {
    /**
     * The list the rows are drawn from; ZikarTextWatcher replaces it with the freshly saved list
     * after each edit.
     */
    public ArrayList<ContentSource> zikars = new ArrayList<>();
    public final Context context;

    public ZikarAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Scans for the id in AppConfigProvider.selectedZikarId and falls back to position 0 when no
     * zikar matches, so the list must not be empty or get(0) throws IndexOutOfBoundsException.
     */
    public final ContentSource getSelectedZikar() {
        String modelToMatch = AppConfigProvider.selectedZikarId;
        int posToEdit = 0;
        for (ContentSource model : zikars) {
            if (!Objects.equals(model.id, modelToMatch)) continue;
            posToEdit = zikars.indexOf(model);
            break;
        }
        return zikars.get(posToEdit);
    }

    /**
     * Swaps the two positions in the in-memory list and animates the move; nothing is saved to
     * AppSettings here.
     */
    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(zikars, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final int getItemCount() {
        return zikars.size();
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onAddNewZikarFieldsEventChanged(LabeledCount zikarModel) {
        ArrayList<ContentSource> replacedPrayerModels = this.zikars;
        boolean isAlreadyAdded;
        String randomZikarId;
        // pick a random id that no existing zikar uses yet
        do {
            // The random number lies between 111111 and 1111109, and the loop draws again until no
            // existing zikar has the resulting id.
            randomZikarId = StringUtil.prefixed("Zikar_", (new Random()).nextInt(999999) + 111111);
            isAlreadyAdded = false;
            for (ContentSource model : this.zikars) {
                if (model.id.equals(randomZikarId)) {
                    isAlreadyAdded = true;
                    break;
                }
            }
        } while (isAlreadyAdded);
        // New zikars start with addMode false, so they show as normal zikar rows.
        replacedPrayerModels.add(new ContentSource(randomZikarId, zikarModel.label, zikarModel.count, false));
        // The whole list is saved, including the new entry, before the rows are redrawn.
        AppSettings.setZikars(this.zikars, this.context);
        this.notifyDataSetChanged();
        Toast.makeText(this.context, "Added Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        ZikarViewHolder holder = (ZikarViewHolder) viewHolder;
        ContentSource model = zikars.get(index);
        // A recycled holder drops the watchers of the zikar it showed before, so an edit saves
        // only the zikar shown now.
        holder.zikarText.removeTextChangedListener(holder.zikarTextWatcher);
        holder.limitText.removeTextChangedListener(holder.limitTextWatcher);
        // The fields are filled while the old watchers are detached and before the new ones are
        // attached, so filling them does not write anything back to storage.
        holder.zikarText.setText("" + model.text);
        holder.limitText.setText("" + model.count);
        // Arabic text gets the Quran font at 22 sp and English text gets Poppins at 14 sp; any
        // other language keeps 28 sp and a null typeface, which means the default font.
        int fontSize = 28;
        Typeface face = null;
        if (model.getLanguage().equals("arabic")) {
            face = ResourcesCompat.getFont(context, R.font.quran_majeed);
            fontSize = 22;
        } else if (model.getLanguage().equals("english")) {
            face = ResourcesCompat.getFont(context, R.font.poppins_regular);
            fontSize = 14;
        }
        holder.zikarText.setTypeface(face);
        holder.zikarText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Both fields swap the row icon to delete while focused; the mode numbers only tell the
        // two listeners apart.
        holder.zikarText.setOnFocusChangeListener(new FocusHighlightListener(holder, 0));
        holder.limitText.setOnFocusChangeListener(new FocusHighlightListener(holder, 1));
        // The new watchers capture this row's model, so an edit is saved under that zikar's id.
        holder.zikarTextWatcher = new ZikarTextWatcher(0, holder, this, model);
        holder.limitTextWatcher = new ZikarTextWatcher(1, holder, this, model);
        holder.zikarText.addTextChangedListener(holder.zikarTextWatcher);
        holder.limitText.addTextChangedListener(holder.limitTextWatcher);
        CheckBox checkbox = holder.zikarCheckbox;
        View.OnClickListener checkListener = v -> {
            // Selects this zikar and starts its count again from 0.
            AppConfigProvider.selectedZikarId = model.id;
            AppConfigProvider.zikarCount = 0;
            // A full redraw moves the checkmark, because each bind checks its box by comparing ids
            // with selectedZikarId.
            notifyDataSetChanged();
            EventBus.getDefault().post(new RefHolder(model));
        };
        checkbox.setOnClickListener(checkListener);
        // The button acts only while one of the row's fields has focus, and then it marks this
        // zikar for deletion.
        holder.dragButton.setOnClickListener(new ZikarClickListener(index, holder, model));
        holder.addZikarCard.setOnClickListener(new ZikarRowListener(this, 4));
        if (Objects.equals(AppConfigProvider.selectedZikarId, model.id)) {
            holder.zikarCheckbox.setChecked(true);
        } else {
            holder.zikarCheckbox.setChecked(false);
        }
        // Rows in addMode show only the add card; all other rows show only the zikar card.
        if (model.addMode) {
            holder.addZikarCard.setVisibility(View.VISIBLE);
            holder.zikarCard.setVisibility(View.GONE);
        } else {
            holder.addZikarCard.setVisibility(View.GONE);
            holder.zikarCard.setVisibility(View.VISIBLE);
        }
        // The check keeps repeated binds from registering the adapter twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zikar_list_item, parent, false);
        return new ZikarViewHolder(view);
    }
}
