package app.playback.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvinex.soft.islamic.surahjumma.R;

public final class AyatViewHolder extends RecyclerView.ViewHolder {
    public final TextView surahNoTextView;
    public final TextView teTextView;
    public final TextView heRomanTextView;
    public final TextView highlightTextView;
    public final TextView hteTextView;
    public final TextView arabicAyaTextView;
    public final TextView pteTextView;
    public final TextView ueRomanTextView;
    public final TextView ueTextView;
    public final RelativeLayout itemLayout;



    public final LinearLayout backgroundLayout;

    public final  RelativeLayout introLayout;
    public final TextView introDescriptionTextView;
    public final TextView introTitleTextView;
    public final TextView readMoreTextView;
    public final ImageView ornamentImageView;
    public final TextView dividerView;
    public final RelativeLayout headingLayout;
    public final TextView reciterTextView;

    public AyatViewHolder(View view) {
        super(view);
        this.arabicAyaTextView = (TextView) view.findViewById(R.id.ayatName);
        this.pteTextView = (TextView) view.findViewById(R.id.ayatPersianTranslation);
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.parent);
        this.teTextView = (TextView) view.findViewById(R.id.ayatEngTranslation);
        this.heRomanTextView = (TextView) view.findViewById(R.id.ayatEngTransliteration);
        this.ueRomanTextView = (TextView) view.findViewById(R.id.ayatUrduHindiRoman);
        this.surahNoTextView = (TextView) view.findViewById(R.id.ayatNum);
        this.ueTextView = (TextView) view.findViewById(R.id.urduTranslation);
        this.highlightTextView = (TextView) view.findViewById(R.id.ayatHindiTransliteration);
        this.hteTextView = (TextView) view.findViewById(R.id.ayatHindiTranslation);
        this.introLayout = (RelativeLayout) view.findViewById(R.id.headParent);
        this.introDescriptionTextView = (TextView) view.findViewById(R.id.bodyTxt);
        this.introTitleTextView = (TextView) view.findViewById(R.id.headTxt);
        this.readMoreTextView = (TextView) view.findViewById(R.id.readMoreTxt);
        this.backgroundLayout = (LinearLayout) view.findViewById(R.id.grandParent);
        this.ornamentImageView = (ImageView) view.findViewById(R.id.lineDivider);
        this.dividerView = (TextView) view.findViewById(R.id.borderTop);
        this.headingLayout = (RelativeLayout) view.findViewById(R.id.infoParent);
        this.reciterTextView = (TextView) view.findViewById(R.id.infoTxt);
    }
}
