package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceTranslateActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * TtsInitListener — {@link TextToSpeech.OnInitListener} used by the camera,
 * image and voice translate activities to read the translation aloud.
 *
 * On success it sets the TTS language to the target language code and, if
 * that language is supported, speaks the current content of the target text
 * view. The activities differ only in which fields hold the engine and the
 * target text view, so the activity is captured in the constructor and
 * routed on {@code kind} in {@link #onInit(int)}.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int                    kind;     // identifies the call site
    public final AppCompatActivity      activity;

    public TtsInitListener(AppCompatActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // Kinds other than 0 or 1 are treated as VoiceTranslateActivity; the cast throws if the
        // activity is another type.
        switch (kind) {
            case 0: { // CameraTranslateActivity
                if (status == TextToSpeech.SUCCESS) {
                    CameraTranslateActivity a = (CameraTranslateActivity) activity;
                    // The locale is built from AppState.targetLanguageCode when init
                    // finishes, not when the listener is made, so a later change to that code
                    // still applies.
                    int result = a.tts.setLanguage(new Locale(AppState.targetLanguageCode));
                    // Negative results mean nothing can be spoken; positive country or variant
                    // matches still fall through and speak.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Language not supported — nothing is spoken.
                    } else {
                        // The text is read from the view when init completes, so it is whatever
                        // the view holds at that moment; an empty view is passed to speak
                        // unchanged.
                        String toSpeak = a.targettext.getText().toString();
                        // QUEUE_FLUSH drops any utterance still queued on this engine before this
                        // one plays; the last argument is the utterance id.
                        a.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null,
                                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                    }
                } else {
                    // On failed init the failure is only logged, so the user gets no feedback and
                    // nothing is spoken.
                    Log.e("TTS", "Initialization Failed!");
                }
                break;
            }
            case 1: { // ImageTranslateActivity
                if (status == TextToSpeech.SUCCESS) {
                    ImageTranslateActivity a = (ImageTranslateActivity) activity;
                    int result = a.tts.setLanguage(new Locale(AppState.targetLanguageCode));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // no-op
                    } else {
                        String toSpeak = a.targetText.getText().toString();
                        a.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null,
                                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                    }
                } else {
                    Log.e("TTS", "Initialization Failed!");
                }
                break;
            }
            default: { // VoiceTranslateActivity
                if (status == TextToSpeech.SUCCESS) {
                    VoiceTranslateActivity a = (VoiceTranslateActivity) activity;
                    int result = a.tts.setLanguage(new Locale(AppState.targetLanguageCode));
                    // The same two failure codes as the other branches, checked in the other
                    // order; the result is identical.
                    if (result == TextToSpeech.LANG_NOT_SUPPORTED
                            || result == TextToSpeech.LANG_MISSING_DATA) {
                        // no-op
                    } else {
                        String toSpeak = a.targettext.getText().toString();
                        a.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null,
                                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
                    }
                } else {
                    Log.e("TTS", "Initialization Failed!");
                }
                break;
            }
        }
    }
}
