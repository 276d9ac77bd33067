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
        this.arabicAyaTextView = view.findViewById(R.id.ayatName);
        this.pteTextView = view.findViewById(R.id.ayatPersianTranslation);
        this.itemLayout = view.findViewById(R.id.parent);
        this.teTextView = view.findViewById(R.id.ayatEngTranslation);
        this.heRomanTextView = view.findViewById(R.id.ayatEngTransliteration);
        this.ueRomanTextView = view.findViewById(R.id.ayatUrduHindiRoman);
        this.surahNoTextView = view.findViewById(R.id.ayatNum);
        this.ueTextView = view.findViewById(R.id.urduTranslation);
        this.highlightTextView = view.findViewById(R.id.ayatHindiTransliteration);
        this.hteTextView = view.findViewById(R.id.ayatHindiTranslation);
        this.introLayout = view.findViewById(R.id.headParent);
        this.introDescriptionTextView = view.findViewById(R.id.bodyTxt);
        this.introTitleTextView = view.findViewById(R.id.headTxt);
        this.readMoreTextView = view.findViewById(R.id.readMoreTxt);
        this.backgroundLayout = view.findViewById(R.id.grandParent);
        this.ornamentImageView = view.findViewById(R.id.lineDivider);
        this.dividerView = view.findViewById(R.id.borderTop);
        this.headingLayout = view.findViewById(R.id.infoParent);
        this.reciterTextView = view.findViewById(R.id.infoTxt);
    }
}
