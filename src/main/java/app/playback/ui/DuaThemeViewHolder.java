/*
 * Caches the child views of one inflated theme card, so binding does not search the view tree each
 * time; each lookup runs once, when the holder is created. If an id is absent from the inflated
 * layout, findViewById returns null and that field stays null.
 */
package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ixvinex.soft.islamic.surahjumma.R;

/**
 * Holds the views of one dua theme card (themes_list_item).
 */
public final class DuaThemeViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView cardView;
    public final RelativeLayout grandParent;
    public final RelativeLayout cardViewChild;
    public final ImageView backgroundImage;
    public final TextView childText;
    public final TextView ayatName;
    public final TextView ayatTranslation;
    public final RelativeLayout checkIconParent;
    public final ImageView checkIcon;

    public DuaThemeViewHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView with an exception, so a holder cannot be
        // built without an inflated view.
        super(itemView);
        this.cardView = itemView.findViewById(R.id.cardId);
        this.grandParent = itemView.findViewById(R.id.grandParent);
        this.cardViewChild = itemView.findViewById(R.id.cardChild);
        this.backgroundImage = itemView.findViewById(R.id.themeBgImg);
        this.childText = itemView.findViewById(R.id.themeNameTxt);
        this.ayatName = itemView.findViewById(R.id.ayatName);
        this.ayatTranslation = itemView.findViewById(R.id.ayatEngTranslation);
        this.checkIconParent = itemView.findViewById(R.id.checkIconParent);
        this.checkIcon = itemView.findViewById(R.id.checkIcon);
    }
}
