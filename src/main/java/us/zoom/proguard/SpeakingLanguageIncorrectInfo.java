package us.zoom.proguard;

/**
 * The engine heard this participant speak another language than the one set for its captions:
 * the language set and the one heard.
 */
public class SpeakingLanguageIncorrectInfo {
    public final String currentLanguage;
    public final String detectedLanguage;

    public SpeakingLanguageIncorrectInfo(String currentLanguage, String detectedLanguage) {
        this.currentLanguage = currentLanguage;
        this.detectedLanguage = detectedLanguage;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public String getDetectedLanguage() {
        return detectedLanguage;
    }
}
