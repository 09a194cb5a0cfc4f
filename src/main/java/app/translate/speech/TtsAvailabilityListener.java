/*
 * Text-to-speech init callback that decides whether a speak button is shown on the history detail
 * screen. which 0 works on sourceTTS and cardSourceSpeak, and any other value on targetTTS and
 * cardTargetSpeak. The card becomes visible only when init reports status 0 and the engine's
 * isLanguageAvailable returns exactly 0 for the given locale. Every other case sets the card to
 * GONE. The locale comes from the constructor, not from AppState. The activity must assign the
 * engine and card fields before init completes, or the lateinit checks throw.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.TextHistoryActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TtsAvailabilityListener implements TextToSpeech.OnInitListener {
    public final int which;
    public final TextHistoryActivity activity;
    public final Locale locale;

    public TtsAvailabilityListener(TextHistoryActivity textHistoryActivity, Locale locale, int i) {
        this.which = i;
        this.activity = textHistoryActivity;
        this.locale = locale;
    }

    @Override
    public final void onInit(int i) {
        // A non-zero which means the target side. The else branch below applies the same rules to
        // the source side.
        if (this.which != 0) {
            TextHistoryActivity activity = this.activity;
            if (i == 0) {
                // If the engine field is still unset, this throws
                // UninitializedPropertyAccessException with the name tts1 rather than a plain
                // NullPointerException.
                TextToSpeech textToSpeech = activity.targetTTS;
                if (textToSpeech == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tts1");
                    throw null;
                }
                // Show the speak button only when the engine reports the language as available
                if (textToSpeech.isLanguageAvailable(this.locale) == 0) {
                    View view = activity.cardTargetSpeak;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardtargetspeak");
                        throw null;
                    }
                    // Setting VISIBLE here also undoes a GONE left by an earlier check on the same
                    // card.
                    view.setVisibility(View.VISIBLE);
                } else {
                    View view = activity.cardTargetSpeak;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardtargetspeak");
                        throw null;
                    }
                    // Any availability result other than 0 hides the card, positive results
                    // included.
                    view.setVisibility(View.GONE);
                }
            } else {
                // A failed init hides the card too, so the button is never shown for an engine
                // that did not start.
                View view = activity.cardTargetSpeak;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardtargetspeak");
                    throw null;
                }
                view.setVisibility(View.GONE);
            }
        } else {
            TextHistoryActivity activity = this.activity;
            // The source side mirrors the target branch: it checks sourceTTS and toggles
            // cardSourceSpeak.
            if (i == 0) {
                TextToSpeech textToSpeech = activity.sourceTTS;
                if (textToSpeech == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tts");
                    throw null;
                }
                // Uses the same exact test against 0 as the target side, with the locale given to
                // the constructor.
                if (textToSpeech.isLanguageAvailable(this.locale) == 0) {
                    View view = activity.cardSourceSpeak;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardsourcespeak");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    View view = activity.cardSourceSpeak;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardsourcespeak");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                }
            } else {
                View view = activity.cardSourceSpeak;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cardsourcespeak");
                    throw null;
                }
                // The source card is hidden whenever the engine reports a non-zero init status.
                view.setVisibility(View.GONE);
            }
        }
    }
}
