package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceTranslateActivity;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * TtsVisibilityListener — shows the target-language speaker card of a
 * translate activity only when the text-to-speech engine initialised
 * successfully and the given locale is available; otherwise the card is hidden.
 *
 * The activities differ only in which fields hold the engine and the card,
 * so one class routes on {@code activityKind}.
 */
public final class TtsVisibilityListener implements TextToSpeech.OnInitListener {

    public final int                    activityKind; // identifies which activity
    public final AppCompatActivity      activity;
    public final Locale                 locale;

    // int activityKind: 0 = CameraTranslateActivity (cardtargetspear)
    //                   1 = ImageTranslateActivity (cardTargetSpeak)
    //                   otherwise VoiceTranslateActivity (cardtargetspeak)
    public TtsVisibilityListener(AppCompatActivity activity, Locale locale, int activityKind) {
        this.activityKind = activityKind;
        this.activity     = activity;
        this.locale       = locale;
    }

    /**
     * Hidden unless init succeeded and the locale is fully available; any other result, including
     * SUCCESS with only country or variant support, or no data, hides the card.
     */
    @Override
    public void onInit(int status) {
        // Any kind other than 0 or 1 falls to the VoiceTranslateActivity branch, so the cast there
        // throws ClassCastException if the activity does not match.
        switch (activityKind) {
            case 0: { // CameraTranslateActivity
                CameraTranslateActivity a = (CameraTranslateActivity) activity;
                if (status == TextToSpeech.SUCCESS) {
                    int r = a.tts.isLanguageAvailable(locale);
                    // Only LANG_AVAILABLE shows the card; LANG_COUNTRY_AVAILABLE and
                    // LANG_COUNTRY_VAR_AVAILABLE are non-negative "supported" results but still
                    // hide it here.
                    if (r == TextToSpeech.LANG_AVAILABLE) {
                        a.cardtargetspear.setVisibility(View.VISIBLE);
                    } else {
                        a.cardtargetspear.setVisibility(View.GONE);
                    }
                } else {
                    // A failed engine init hides the card without touching the engine field.
                    a.cardtargetspear.setVisibility(View.GONE);
                }
                break;
            }
            case 1: { // ImageTranslateActivity
                // Kind 1 uses the fields tts and cardTargetSpeak, unlike the other two activities.
                ImageTranslateActivity a = (ImageTranslateActivity) activity;
                if (status == TextToSpeech.SUCCESS) {
                    int r = a.tts.isLanguageAvailable(locale);
                    if (r == TextToSpeech.LANG_AVAILABLE) {
                        a.cardTargetSpeak.setVisibility(View.VISIBLE);
                    } else {
                        a.cardTargetSpeak.setVisibility(View.GONE);
                    }
                } else {
                    a.cardTargetSpeak.setVisibility(View.GONE);
                }
                break;
            }
            default: { // VoiceTranslateActivity
                VoiceTranslateActivity a = (VoiceTranslateActivity) activity;
                if (status == TextToSpeech.SUCCESS) {
                    int r = a.tts.isLanguageAvailable(locale);
                    if (r == TextToSpeech.LANG_AVAILABLE) {
                        a.cardtargetspeak.setVisibility(View.VISIBLE);
                    } else {
                        a.cardtargetspeak.setVisibility(View.GONE);
                    }
                } else {
                    a.cardtargetspeak.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
