package translation;

import app.translate.speech.AppState;
import app.translate.speech.TranslationFetcher;

/**
 * Blocking translation of already URL-encoded text into the target language, from whatever
 * language the text is in; the result is left in AppState.translatedText. Used off the main thread
 * by the AI chats and the learn screens, which catch the failure it throws when nothing came back.
 */
public final class TranslationRequest {
    public TranslationRequest(String encodedText, String targetLanguage) {
        new TranslationFetcher(encodedText, "auto", targetLanguage);
        // An empty translatedText is the only failure signal read here, and the exception goes to
        // the caller's catch.
        if (AppState.translatedText.isEmpty()) {
            throw new IllegalStateException("No translation into " + targetLanguage);
        }
    }
}
