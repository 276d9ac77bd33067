/*
 * Binds each BackgroundItem to a card. The corner icon is chosen at bind time from three inputs:
 * the selected position in AppSettings, the item's locked flag, and PremiumUtils.isPremium. A tap
 * either posts ShowPremiumModalEvent, or records the position, redraws every card and posts the
 * position as an IntWrapper.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.model.IntWrapper;
import app.model.ShowPremiumModalEvent;
import app.playback.ui.ThemeViewHolder;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ixvinex.soft.islamic.surahjumma.util.PremiumUtils;
import model.BackgroundItem;

/**
 * The counter backgrounds. Choosing one stores it (in preferences for premium users, else in the
 * cache that getCounterThemePosition reads) and posts its position; a locked one without premium
 * asks for the premium dialog instead.
 */
public final class CounterThemeAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    public final Context context;
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    public CounterThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.counter_themes_list_item, parent, false));
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        boolean premium = PremiumUtils.isPremium(context);
        holder.themeNameText.setText(item.name);
        holder.counterBackgroundImage.setVisibility(item.hideIcon ? View.INVISIBLE : View.VISIBLE);
        holder.counterBackgroundImage.setImageResource(item.iconRes);
        // The selection check wins over the lock, so a selected locked item shows the check even
        // without premium.
        if (AppSettings.getCounterThemePosition(context) == position) {
            holder.checkIconParent.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.ic_baseline_check_24);
        } else if (item.locked && !premium) {
            holder.checkIconParent.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.ic_baseline_lock_24);
        } else {
            // Every branch sets visibility, because a recycled holder keeps whatever its previous
            // bind set.
            holder.checkIconParent.setVisibility(View.GONE);
        }
        holder.cardView.setOnClickListener(v -> {
            // Premium is checked again at tap time rather than taken from bind time. A premium
            // granted after binding therefore unlocks the item immediately.
            if (item.locked && !PremiumUtils.isPremium(context)) {
                ShowPremiumModalEvent showPremium = new ShowPremiumModalEvent();
                showPremium.value = "main";
                EventBus.getDefault().post(showPremium);
                return;
            }
            if (PremiumUtils.isPremium(context)) {
                context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit().putInt("activeCounterThemePosition", position).apply();
            } else {
                AppSettings.counterThemeCache = position;
            }
            // Rebinds every card, so the old selection's check is cleared and the new one appears.
            notifyDataSetChanged();
            EventBus.getDefault().post(new IntWrapper(position));
        });
    }
}
