/*
 * Each screen builds one of these with its own kind. Because it is enabled from construction, it
 * takes every back press while its screen is active. It then shows the exit dialog, does nothing,
 * or opens the parent screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the current one.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.LearnSentenceActivity;
import all.language.translator.hub.burmesetolaotranslator.MainActivity;
import all.language.translator.hub.burmesetolaotranslator.SubcategoryActivity;
import all.language.translator.hub.burmesetolaotranslator.TextHistoryListActivity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handling of every screen, picked by the screen's number: back goes where the screen's Up
 * button goes. 7 (the main menu) asks whether to exit and 8 (the splash) ignores back.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public BackPressedCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        Class<?> target;
        // Kind 7 requires activity to be a MainActivity, or the cast throws. Kinds not listed,
        // such as 10, fall to the default and return to MainActivity.
        switch (kind) {
            case 7:
                ((MainActivity) activity).showExitDialog();
                return;
            case 8:
                // Returning without finishing consumes the press, because this enabled callback
                // keeps it from the system default.
                return;
            case 9:
                target = LearnSentenceActivity.class;
                break;
            case 11:
                target = SubcategoryActivity.class;
                break;
            case 12:
                target = TextHistoryListActivity.class;
                break;
            default:
                target = MainActivity.class;
                break;
        }
        activity.startActivity(new Intent(activity, target).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
