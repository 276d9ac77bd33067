/*
 * Holds one list row. Every field except isExpanded is set once by the constructor, and the row
 * kind is read from the Boolean flags.
 */
package app.playback.ui;

/**
 * One row of dua.json: an intro, an info heading, a separator, a text-only line or an ayat with
 * its translations and its start time in the audio.
 */
public final class AyatItem {
    public final String arabicText;
    public final String englishTranslation;
    public final String persianTranslation;
    public final String englishTransliteration;
    public final String urduTranslation;
    public final String hindiTranslation;
    public final String hindiTransliteration;
    public final String urduHindiRoman;
    public final Boolean isHighlighted;
    public final Integer startTime;
    public final Integer position;
    public final Boolean isTextOnly;
    public final Boolean isIntro;
    public final String introTitle;
    public final String introDescription;
    public final String language;
    public final Boolean isSeparator;
    public final Boolean isHeading;
    public final String headingText;
    public final Boolean usesQuranFont;
    /**
     * The only mutable field. It starts false, so each row starts collapsed, and it can be changed
     * in place afterwards.
     */
    public Boolean isExpanded = false;

    /**
     * Several parameter names differ from their fields: part sets isHighlighted, currentIdx sets
     * position, msg sets isTextOnly, headReadMore sets isIntro, headTxt and bodyTxt set introTitle
     * and introDescription, lineDivider sets isSeparator, info sets isHeading, infoTxt sets
     * headingText, and primary sets usesQuranFont.
     */
    public AyatItem(String arabic, String english, String persian, String transliterationEnglish, String urdu,
                    String hindi, String transliterationHindi, String transliterationHindiUrdu, Boolean part,
                    Integer start, Integer currentIdx, Boolean msg, Boolean headReadMore, String headTxt,
                    String bodyTxt, String language, Boolean lineDivider, Boolean info, String infoTxt,
                    Boolean primary) {
        this.arabicText = arabic;
        this.englishTranslation = english;
        this.persianTranslation = persian;
        this.englishTransliteration = transliterationEnglish;
        this.urduTranslation = urdu;
        this.hindiTranslation = hindi;
        this.hindiTransliteration = transliterationHindi;
        this.urduHindiRoman = transliterationHindiUrdu;
        this.isHighlighted = part;
        this.startTime = start;
        this.position = currentIdx;
        this.isTextOnly = msg;
        this.isIntro = headReadMore;
        this.introTitle = headTxt;
        this.introDescription = bodyTxt;
        this.language = language;
        this.isSeparator = lineDivider;
        this.isHeading = info;
        this.headingText = infoTxt;
        this.usesQuranFont = primary;
    }
}
