/*
 * Runs once the chosen speech engine has started, then speaks the current text of the chosen
 * field. It stops early with a log line if the engine failed, or with a snackbar if the language
 * data is missing or unsupported.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.R;
import all.language.translator.hub.burmesetolaotranslator.TextTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/**
 * Speech engine init listener of the text translate screen that speaks one of its texts. When which
 * is 1 it uses the source engine, language and text; 0 uses the target ones.
 */
public final class TtsInitListener2 implements TextToSpeech.OnInitListener {
    public final TextTranslateActivity activity;
    public final int which;

    public TtsInitListener2(TextTranslateActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initialization Failed!");
            return;
        }
        // Any value of which other than 1 selects the target engine, language and text.
        TextToSpeech tts = which == 1 ? activity.tts : activity.ttsTarget;
        String code = which == 1 ? AppState.sourceLanguageCode : AppState.targetLanguageCode;
        // The locale is built from the bare language code alone, so no region variant is
        // requested.
        int language = tts.setLanguage(new Locale(code));
        if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
            Snackbar.make(activity.sourceText, activity.getString(R.string.language_not_supported), Snackbar.LENGTH_SHORT).show();
            return;
        }
        String text = (which == 1 ? activity.sourceText : activity.targetText).getText().toString();
        // QUEUE_FLUSH drops speech still queued on this engine, so only the latest text is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
    }
}
