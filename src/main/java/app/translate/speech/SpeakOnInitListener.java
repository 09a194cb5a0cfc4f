/*
 * Text-to-speech init callback for the history detail screen; it speaks one side of a translation
 * once its engine is ready. which 0 selects the source side, using sourceTTS, sourceText and
 * AppState.historySourceSpeak. Any other value selects the target side, using targetTTS,
 * targetText and AppState.historyTargetSpeak. On a ready engine it sets the language from the
 * stored code and speaks the text currently in the TextView. If the language is rejected it shows
 * a short Snackbar, and if init fails it only logs. The activity must assign its engine and text
 * view fields before the callback runs, or the lateinit checks throw.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextHistoryActivity;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakOnInitListener implements TextToSpeech.OnInitListener {
    public final int which;
    public final TextHistoryActivity activity;
    public final View view;

    public SpeakOnInitListener(TextHistoryActivity textHistoryActivity, View view, int i) {
        this.which = i;
        this.activity = textHistoryActivity;
        this.view = view;
    }

    @Override
    public final void onInit(int i) {
        View view = this.view;
        TextHistoryActivity activity = this.activity;
        switch (which) {
            case 0:
                // Status 0 is the only value treated as ready. Any other status falls through to
                // the logging branch below.
                if (i == 0) {
                    TextToSpeech textToSpeech = activity.sourceTTS;
                    if (textToSpeech == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tts");
                        throw null;
                    }
                    // The stored code is used as a bare language with no country; for example,
                    // "my" gives a Locale whose language is my.
                    int language = textToSpeech.setLanguage(new Locale(AppState.historySourceSpeak));
                    // -2: language not supported, -1: language data missing
                    if (language != -2 && language != -1) {
                        TextView textView = activity.sourceText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sourcetext");
                            throw null;
                        }
                        // Speaks whatever the TextView shows at this moment, so text changed
                        // before init finished is what gets spoken.
                        String text = textView.getText().toString();
                        TextToSpeech textToSpeech2 = activity.sourceTTS;
                        if (textToSpeech2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tts");
                            throw null;
                        }
                        // Passes no parameter bundle and a fixed string as the utterance id.
                        textToSpeech2.speak(text, 0, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
                    } else {
                        // The message comes from one of the activity's string resources.
                        // Snackbar.make needs view to sit in a layout where it can find a parent,
                        // and throws otherwise.
                        Snackbar.make(view, activity.getString(2131820659), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    int unused = TextHistoryActivity.DEFAULT_INT;
                    // A failed init leaves nothing spoken and shows nothing to the user.
                    Log.e("TTS", "Initialization Failed!");
                }
                return;
            default:
                // The target side repeats the source branch step by step, using its own engine,
                // text view and code.
                if (i == 0) {
                    TextToSpeech textToSpeech = activity.targetTTS;
                    if (textToSpeech == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tts1");
                        throw null;
                    }
                    // Uses historyTargetSpeak; for example, "lo" gives a Locale whose language is
                    // lo.
                    int language = textToSpeech.setLanguage(new Locale(AppState.historyTargetSpeak));
                    // As on the source side, any result other than -2 and -1 counts as usable.
                    if (language != -2 && language != -1) {
                        TextView textView = activity.targetText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("targettext");
                            throw null;
                        }
                        String text = textView.getText().toString();
                        TextToSpeech textToSpeech2 = activity.targetTTS;
                        if (textToSpeech2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tts1");
                            throw null;
                        }
                        textToSpeech2.speak(text, 0, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");
                    } else {
                        Snackbar.make(view, activity.getString(2131820659), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    int unused = TextHistoryActivity.DEFAULT_INT;
                    Log.e("TTS", "Initialization Failed!");
                }
                return;
        }
    }
}
