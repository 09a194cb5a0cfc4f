/*
 * Checks the app's start and its main menu: the splash hands over to MainActivity after its delay
 * and finishes, each menu button starts its own screen, and back on the menu asks in a dialog
 * before leaving.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashHandsOverToTheMainMenuWhichOpensEveryScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 1500 ms so the splash's delayed handover has run before the
        // started intent is read.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent toMain = TestSupport.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent so the menu starts as it would when launched from
        // there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // index i, so both must change together.
        int[] buttons = {R.id.btn_text_translate, R.id.btn_voice_translate, R.id.btn_camera_translate, R.id.btn_image_translate,
                R.id.btn_text_chat, R.id.btn_voice_chat, R.id.btn_ai_text_chat, R.id.btn_ai_voice_chat, R.id.btn_history,
                R.id.btn_learn_alphabet, R.id.btn_learn_sentences};
        Class<?>[] screens = {TextTranslateActivity.class, VoiceTranslateActivity.class, CameraTranslateActivity.class, ImageTranslateActivity.class,
                TextChatTranslateActivity.class, VoiceChatTranslateActivity.class, AITextChatTranslateActivity.class, AIVoiceChatTranslateActivity.class,
                TextHistoryListActivity.class, LearnAlphabetActivity.class, LearnSentenceActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            TestSupport.click(main, buttons[i]);
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void backOnTheMainMenuAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the dialog and leaves the menu running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back press opens a new dialog; its positive button finishes the activity once
        // the looper runs.
        main.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
