package translation;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.TextChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.TextTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceTranslateActivity;

import android.os.Handler;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.translate.speech.AppState;
import app.translate.speech.TranslationFetcher;

/**
 * Worker-thread body of every translate screen: fetches the translation of the text for the
 * current language pair into AppState.translatedText, then wakes the screen's MainHandler. The kind
 * names the screen: 8 camera, 9 image, 10 text chat, 11 text, 12 voice chat, 13 voice.
 */
public final class TranslateTask implements Runnable {
    public final String text;
    public final int kind;
    public final Object activity;

    /**
     * activity must be the screen class that kind names, because it is cast only in run and a
     * mismatch throws there.
     */
    public TranslateTask(String text, int kind, Object activity) {
        this.text = text;
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The fetch blocks this thread, so the screen is woken only after AppState.translatedText
     * holds the result.
     */
    @Override
    public void run() {
        // The fetcher puts the text into its URLs as it is, so it is encoded here.
        new TranslationFetcher(URLEncoder.encode(text, StandardCharsets.UTF_8), AppState.sourceLanguageCode, AppState.targetLanguageCode);
        Handler handler;
        // Any kind outside 8 to 12 falls through to the voice screen, so kind 13 and every unknown
        // value take that cast.
        switch (kind) {
            case 8:
                handler = ((CameraTranslateActivity) activity).getHandler();
                break;
            case 9:
                handler = ((ImageTranslateActivity) activity).getHandler();
                break;
            case 10:
                handler = ((TextChatTranslateActivity) activity).handler;
                break;
            case 11:
                handler = ((TextTranslateActivity) activity).getHandler();
                break;
            case 12:
                handler = ((VoiceChatTranslateActivity) activity).handler;
                break;
            default:
                handler = ((VoiceTranslateActivity) activity).getSpeechHandler();
                break;
        }
        // The message carries no data, and each screen reads the translation from AppState.
        handler.sendEmptyMessage(0);
    }
}
