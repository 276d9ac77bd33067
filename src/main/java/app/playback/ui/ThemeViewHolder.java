/*
 * Holds the views of one theme-list row, found once by id when the holder is created so that
 * binding can reach them directly. Each lookup is cast to the view type the layout is expected to
 * have. A mismatched type throws ClassCastException at construction, and an id missing from the
 * inflated row leaves its field null.
 */
package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ixvinex.soft.islamic.surahjumma.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView cardView;
    public final TextView themeNameText;
    public final ImageView counterBackgroundImage;
    public final ImageView checkIcon;
    public final RelativeLayout checkIconParent;
    public final RelativeLayout decButtonLayout;
    public final RelativeLayout parentLayout;
    public final RelativeLayout previewColorLayout;
    public final RelativeLayout resetButtonLayout;

    /**
     * itemView must be the inflated theme row, since every id is looked up inside it and nowhere
     * else.
     */
    public ThemeViewHolder(View itemView) {
        super(itemView);
        this.parentLayout = (RelativeLayout) itemView.findViewById(R.id.grandParent);
        this.previewColorLayout = (RelativeLayout) itemView.findViewById(R.id.themePreviewColor);
        this.resetButtonLayout = (RelativeLayout) itemView.findViewById(R.id.resetBtnThemePreviewColor);
        this.decButtonLayout = (RelativeLayout) itemView.findViewById(R.id.decBtnThemePreviewColor);
        this.themeNameText = (TextView) itemView.findViewById(R.id.themeNameTxt);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.checkIcon);
        this.checkIconParent = (RelativeLayout) itemView.findViewById(R.id.checkIconParent);
        this.cardView = (MaterialCardView) itemView.findViewById(R.id.cardId);
        this.counterBackgroundImage = (ImageView) itemView.findViewById(R.id.counterBgImg);
    }
}
