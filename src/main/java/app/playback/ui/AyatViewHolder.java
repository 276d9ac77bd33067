/*
 * Caches the child views of one ayat list row so the adapter can fill them on each bind without
 * searching the view tree again. The constructor resolves every field once by resource id from the
 * inflated row. The fields fall into three groups: the ayat text and translation views, the intro
 * block with its title, body and read-more text, and the heading block. A row layout without one
 * of these ids leaves that field null, so the adapter must check it before use for such a row.
 */
package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvinex.soft.islamic.surahjumma.R;

public final class AyatViewHolder extends RecyclerView.ViewHolder {
    public final TextView ayatNumberTextView;
    public final TextView englishTranslationTextView;
    public final TextView englishTransliterationTextView;
    public final TextView hindiTransliterationTextView;
    public final TextView hindiTranslationTextView;
    public final TextView arabicTextView;
    public final TextView persianTranslationTextView;
    public final TextView urduHindiRomanTextView;
    public final TextView urduTranslationTextView;
    public final RelativeLayout itemLayout;



    public final LinearLayout backgroundLayout;

    public final  RelativeLayout introLayout;
    public final TextView introDescriptionTextView;
    public final TextView introTitleTextView;
    public final TextView readMoreTextView;
    public final ImageView ornamentImageView;
    public final TextView dividerView;
    public final RelativeLayout headingLayout;
    public final TextView headingTextView;

    /**
     * The view passed in must be the inflated row, since every lookup runs against it and the
     * holder keeps the results while the row is recycled.
     */
    public AyatViewHolder(View view) {
        super(view);
        this.arabicTextView = view.findViewById(R.id.ayatName);
        this.persianTranslationTextView = view.findViewById(R.id.ayatPersianTranslation);
        this.itemLayout = view.findViewById(R.id.parent);
        this.englishTranslationTextView = view.findViewById(R.id.ayatEngTranslation);
        this.englishTransliterationTextView = view.findViewById(R.id.ayatEngTransliteration);
        this.urduHindiRomanTextView = view.findViewById(R.id.ayatUrduHindiRoman);
        this.ayatNumberTextView = view.findViewById(R.id.ayatNum);
        this.urduTranslationTextView = view.findViewById(R.id.urduTranslation);
        this.hindiTransliterationTextView = view.findViewById(R.id.ayatHindiTransliteration);
        this.hindiTranslationTextView = view.findViewById(R.id.ayatHindiTranslation);
        // Field names differ from their ids here, for example introTitleTextView reads headTxt, so
        // search by id when changing the layout.
        this.introLayout = view.findViewById(R.id.headParent);
        this.introDescriptionTextView = view.findViewById(R.id.bodyTxt);
        this.introTitleTextView = view.findViewById(R.id.headTxt);
        this.readMoreTextView = view.findViewById(R.id.readMoreTxt);
        this.backgroundLayout = view.findViewById(R.id.grandParent);
        this.ornamentImageView = view.findViewById(R.id.lineDivider);
        this.dividerView = view.findViewById(R.id.borderTop);
        this.headingLayout = view.findViewById(R.id.infoParent);
        this.headingTextView = view.findViewById(R.id.infoTxt);
    }
}
