package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvinex.soft.islamic.surahjumma.R;

public final class AyatViewHolder extends RecyclerView.ViewHolder {
    public final TextView ayatNumText;
    public final TextView engTranslationText;
    public final TextView engTransliterationText;
    public final TextView hindiTransliterationText;
    public final TextView hindiTranslationText;
    public final TextView nameText;
    public final TextView persianTranslationText;
    public final TextView urduHindiRomanText;
    public final TextView urduTranslationText;
    public final RelativeLayout parentLayout;



    public final LinearLayout grandParentLayout;

    public final  RelativeLayout headParentLayout;
    public final TextView bodyText;
    public final TextView headText;
    public final TextView readMoreText;
    public final ImageView lineDivider;
    public final TextView borderTopText;
    public final RelativeLayout infoParentLayout;
    public final TextView infoText;

    public AyatViewHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.ayatName);
        this.persianTranslationText = (TextView) view.findViewById(R.id.ayatPersianTranslation);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent);
        this.engTranslationText = (TextView) view.findViewById(R.id.ayatEngTranslation);
        this.engTransliterationText = (TextView) view.findViewById(R.id.ayatEngTransliteration);
        this.urduHindiRomanText = (TextView) view.findViewById(R.id.ayatUrduHindiRoman);
        this.ayatNumText = (TextView) view.findViewById(R.id.ayatNum);
        this.urduTranslationText = (TextView) view.findViewById(R.id.urduTranslation);
        this.hindiTransliterationText = (TextView) view.findViewById(R.id.ayatHindiTransliteration);
        this.hindiTranslationText = (TextView) view.findViewById(R.id.ayatHindiTranslation);
        this.headParentLayout = (RelativeLayout) view.findViewById(R.id.headParent);
        this.bodyText = (TextView) view.findViewById(R.id.bodyTxt);
        this.headText = (TextView) view.findViewById(R.id.headTxt);
        this.readMoreText = (TextView) view.findViewById(R.id.readMoreTxt);
        this.grandParentLayout = (LinearLayout) view.findViewById(R.id.grandParent);
        this.lineDivider = (ImageView) view.findViewById(R.id.lineDivider);
        this.borderTopText = (TextView) view.findViewById(R.id.borderTop);
        this.infoParentLayout = (RelativeLayout) view.findViewById(R.id.infoParent);
        this.infoText = (TextView) view.findViewById(R.id.infoTxt);
    }
}
