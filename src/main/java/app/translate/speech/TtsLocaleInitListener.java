package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

/**
 * Speech engine init listener of the text translate screen that shows a speak card only when the
 * engine started and has the locale: which 0 is the source engine and card, 1 the target ones.
 */
public final class TtsLocaleInitListener implements TextToSpeech.OnInitListener {
    public final TextTranslateActivity activity;
    public final Locale locale;
    public final int which;

    public TtsLocaleInitListener(TextTranslateActivity activity, Locale locale, int which) {
        this.activity = activity;
        this.locale = locale;
        this.which = which;
    }

    @Override
    public void onInit(int status) {
        // Here which 0 is the source side.
        TextToSpeech tts = which == 0 ? activity.tts : activity.ttsTarget;
        View card = which == 0 ? activity.cardSourceSpeak : activity.cardTargetSpeak;
        // Only LANG_AVAILABLE counts. A LANG_COUNTRY_AVAILABLE or LANG_COUNTRY_VAR_AVAILABLE
        // answer also hides the card.
        boolean available = status == TextToSpeech.SUCCESS && tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE;
        card.setVisibility(available ? View.VISIBLE : View.GONE);
    }
}
