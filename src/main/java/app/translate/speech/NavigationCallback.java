package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.LearnSentenceActivity;
import all.language.translator.hub.burmesetolaotranslator.SubcategoryActivity;
import all.language.translator.hub.burmesetolaotranslator.TextDetailsActivity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * NavigationCallback — one-argument callbacks that either hand an intent to
 * CameraTranslateActivity's result launcher, or store the picked category /
 * subcategory in {@link AppState} and open the next screen.
 *
 * The target is selected by the {@code kind} field and the captured
 * activity reference, then routed in {@link #invoke(Object)}.
 */
public final class NavigationCallback implements Function1 {

    public final int                    kind;     // identifies the call site
    public final AppCompatActivity      activity;

    public NavigationCallback(AppCompatActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 0 expects an Intent and kinds 1 and 2 a String; any other value type fails the
        // cast. Every branch returns Unit.
        switch (kind) {
            case 0: { // CameraTranslateActivity: launch the given intent
                Intent intent = (Intent) value;
                ((CameraTranslateActivity) activity).resultLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            case 1: { // LearnSentenceActivity: category picked → SubcategoryActivity
                String category = (String) value;
                // The picked category is written to AppState.sourceLanguage before the activity
                // starts, so SubcategoryActivity can read it when it is created.
                AppState.sourceLanguage = category;
                LearnSentenceActivity a = (LearnSentenceActivity) activity;
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                // SubcategoryActivity in the task instead of stacking a second copy.
                Intent intent = new Intent(a, SubcategoryActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: { // SubcategoryActivity: subcategory picked → TextDetailsActivity
                String item = (String) value;
                // The subcategory is stored in AppState.targetLanguage before TextDetailsActivity
                // opens; this intent has no flags, so repeated picks stack new instances.
                AppState.targetLanguage = item;
                SubcategoryActivity a = (SubcategoryActivity) activity;
                a.startActivity(new Intent(a, TextDetailsActivity.class));
                return Unit.INSTANCE;
            }
        }
    }
}
