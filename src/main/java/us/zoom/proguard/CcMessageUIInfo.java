package us.zoom.proguard;

/**
 * A closed caption the engine sends the meeting screen: its text, whether it is the final text of
 * a sentence, whether it is to be shown and announced, and its translation (status 1: the pair of
 * languages is not supported; the languages by id).
 */
public class CcMessageUIInfo {
    public final String text;
    public final boolean isFinal;
    public final boolean displayable;
    public final boolean showCaption;
    public final boolean announce;
    public final int translationStatus;
    public final long sourceLanguageId;
    public final long translationLanguageId;

    public CcMessageUIInfo(String text, boolean isFinal, boolean displayable, boolean showCaption, boolean announce,
                           int translationStatus, long sourceLanguageId, long translationLanguageId) {
        this.text = text;
        this.isFinal = isFinal;
        this.displayable = displayable;
        this.showCaption = showCaption;
        this.announce = announce;
        this.translationStatus = translationStatus;
        this.sourceLanguageId = sourceLanguageId;
        this.translationLanguageId = translationLanguageId;
    }

    public String getText() {
        return text;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public boolean isShowCaption() {
        return showCaption;
    }

    public boolean shouldAnnounce() {
        return announce;
    }

    public int getTranslationStatus() {
        return translationStatus;
    }

    public long getSourceLanguageId() {
        return sourceLanguageId;
    }

    public long getTranslationLanguageId() {
        return translationLanguageId;
    }

    @Override
    public String toString() {
        return "CcMessageUIInfo{text=" + text + ", isFinal=" + isFinal + ", displayable=" + displayable
                + ", showCaption=" + showCaption + ", translationStatus=" + translationStatus
                + ", sourceLanguageId=" + sourceLanguageId + ", translationLanguageId=" + translationLanguageId + "}";
    }
}
