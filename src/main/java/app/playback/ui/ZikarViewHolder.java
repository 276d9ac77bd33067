/*
 * Holds the views of one zikar row, looked up once when the row is inflated. It also keeps the two
 * text watchers attached to the row's fields, so the adapter can detach them before it binds the
 * row to another zikar.
 */
package app.playback.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ixvinex.soft.islamic.surahjumma.R;

public final class ZikarViewHolder extends RecyclerView.ViewHolder {
    /**
     * zikarCard and addZikarCard share the row, and each bind makes exactly one of them visible,
     * depending on addMode.
     */
    public final MaterialCardView zikarCard;
    public final MaterialCardView addZikarCard;
    public final EditText zikarText;
    public final EditText limitText;
    /**
     * Switches between the drag indicator and the delete icon as the row's fields gain or lose
     * focus.
     */
    public final ImageView zikarIcon;
    public final CheckBox zikarCheckbox;
    /**
     * Its click deletes only while a field in this row has focus, which matches the delete icon
     * being shown.
     */
    public final RelativeLayout dragButton;
    // The text watchers of the zikar this holder shows now; the adapter swaps them on each bind.
    public ZikarTextWatcher zikarTextWatcher;
    public ZikarTextWatcher limitTextWatcher;

    /**
     * Any id missing from zikar_list_item leaves its field null, and the first bind that uses that
     * field then throws.
     */
    public ZikarViewHolder(View itemView) {
        super(itemView);
        zikarCard = itemView.findViewById(R.id.zikarParent);
        addZikarCard = itemView.findViewById(R.id.addZikarParent);
        zikarText = itemView.findViewById(R.id.zikarTxt);
        limitText = itemView.findViewById(R.id.limitTxt);
        zikarIcon = itemView.findViewById(R.id.zikarIc);
        zikarCheckbox = itemView.findViewById(R.id.zikarCheckbox);
        dragButton = itemView.findViewById(R.id.dragAndDelBtn);
    }
}
