/*
 * Binds the theme list to cards and turns taps into theme choices. Each row shows a plain themed
 * background if its theme has a tag, or the theme's image if it has none. The row at the stored
 * selected position gets a thick stroke and a check, and for non-premium users unselected locked
 * themes show a lock. A tap on a locked theme without premium posts ShowPremiumModalEvent. Any
 * other tap stores the index, redraws all rows and posts the chosen theme inside a ResultHolder.
 * The adapter registers itself on EventBus at its first bind and redraws on ThemeListUpdatedEvent.
 */
package app.playback.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.ResultHolder;
import app.model.ShowPremiumModalEvent;
import dialog.PremiumDialogHelper;

import app.model.ThemeListUpdatedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import model.ThemeData;
import helpers.AttrResolver;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;
import ixvinex.soft.islamic.surahjumma.util.PremiumUtils;

public final class ThemesAdapter extends RecyclerView.Adapter {
    /**
     * Sent as the value of ShowPremiumModalEvent, so the screen that owns this adapter can tell
     * the request is its own.
     */
    public String screenTag;

    public ArrayList<ThemeData> themes = new ArrayList<>();
    public final Context context;

    public ThemesAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        DuaThemeViewHolder holder = (DuaThemeViewHolder) viewHolder;
        holder.childText.setText(themes.get(index).title);
        RelativeLayout viewToUse = holder.grandParent;
        // Colors are resolved from theme attributes against the row view, so they follow the
        // current app theme.
        int txtSelectionCol = AttrResolver.resolveColor(R.attr.textPrimary, viewToUse);
        // a theme with a tag gets a plain background; one without shows its image instead
        String tag = themes.get(index).tag;
        if (tag != null) {
            int bgCol = AttrResolver.resolveColor(R.attr.bgPrimary, viewToUse);
            holder.cardViewChild.setBackgroundColor(bgCol);
            holder.backgroundImage.setVisibility(View.INVISIBLE);
            holder.ayatName.setTextColor(txtSelectionCol);
            holder.ayatTranslation.setTextColor(txtSelectionCol);
        } else {
            // Rows without a tag show their image, so their text uses a fixed dark color instead
            // of a theme color.
            holder.ayatName.setTextColor(Color.parseColor("#222222"));
            holder.ayatTranslation.setTextColor(Color.parseColor("#222222"));
            holder.backgroundImage.setVisibility(View.VISIBLE);
            holder.backgroundImage.setImageResource(themes.get(index).iconRes);
        }
        // The check area starts visible on every bind; the branches below hide it again where
        // needed, because recycled holders keep the visibility of the previous row.
        holder.checkIconParent.setVisibility(View.VISIBLE);
        int themePosition = AppSettings.getDuaThemePosition(context);
        // Selection is matched by index: with a stored position of 2, row 2 gets stroke 3 and the
        // check icon, and every other row gets stroke 1 in the muted color.
        if (themePosition == index) {
            int col = AttrResolver.resolveColor(R.attr.textTheme, viewToUse);
            holder.cardView.setStrokeWidth(3);
            holder.cardView.setStrokeColor(col);
            holder.checkIcon.setImageResource(R.drawable.ic_baseline_check_24);
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            int col = AttrResolver.resolveColor(R.attr.textMuted, viewToUse);
            holder.cardView.setStrokeWidth(1);
            holder.cardView.setStrokeColor(col);
            boolean isPremium = PremiumUtils.isPremium(context);
            // Premium users see no icon on unselected rows. Non-premium users see a lock on locked
            // themes, and on unlocked themes the whole check area is GONE.
            if (isPremium) {
                holder.checkIcon.setVisibility(View.INVISIBLE);
                holder.checkIconParent.setVisibility(View.INVISIBLE);
            } else {
                boolean islocked = themes.get(index).locked;
                holder.checkIcon.setVisibility(View.VISIBLE);
                if (!islocked) {
                    holder.checkIconParent.setVisibility(View.GONE);
                } else {
                    holder.checkIconParent.setVisibility(View.VISIBLE);
                    holder.checkIcon.setImageResource(R.drawable.ic_baseline_lock_24);
                }
            }
        }
        // The listener captures this bind's index, and a tap reads themes.get(index) again, so the
        // list must still hold that index when the tap happens.
        holder.cardView.setOnClickListener(v -> {
            // A locked theme without premium asks this adapter's screen to open the premium dialog.
            if (themes.get(index).locked && !PremiumUtils.isPremium(context)) {
                ShowPremiumModalEvent showPremium = new ShowPremiumModalEvent();
                showPremium.value = screenTag;
                EventBus.getDefault().post(showPremium);
                return;
            }
            // Premium users have the choice saved under activeDuaThemePosition; other users only
            // have it kept in AppSettings.duaThemeCache.
            if (PremiumUtils.isPremium(context)) {
                context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit().putInt("activeDuaThemePosition", index).apply();
            } else {
                AppSettings.duaThemeCache = index;
            }
            // A full redraw moves the stroke and check from the old selection to the new one.
            notifyDataSetChanged();
            ResultHolder changed = new ResultHolder();
            // The chosen ThemeData is wrapped in a PremiumDialogHelper with a null first argument
            // and posted inside a ResultHolder for subscribers elsewhere.
            changed.result = new PremiumDialogHelper(null, themes.get(index));
            EventBus.getDefault().post(changed);
        });

        // The check keeps repeated binds from registering the adapter twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onCounterThemeListUpdatedEvent(ThemeListUpdatedEvent event) {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.themes_list_item, parent, false);
        return new DuaThemeViewHolder(view);
    }
}
