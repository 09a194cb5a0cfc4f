/*
 * Builds the main menu and sends each button tap to its screen. It matches the tapped view's id
 * against BUTTONS and starts the class at the same index of SCREENS. Back goes through a
 * BackPressedCallback of kind 7, which calls showExitDialog; that dialog's positive button leaves
 * the app.
 */
package all.language.translator.hub.burmesetolaotranslator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.translate.speech.BackPressedCallback;
import app.translate.speech.DialogCancelListener;
import app.translate.speech.DialogClickListener;

/**
 * Main menu: one button for each screen of the app. Back asks whether to leave the app.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int initialValue = 0;
    /**
     * Must stay in step with SCREENS, because the button at index i opens the screen at index i.
     * Adding or reordering one array without the other opens the wrong screen or runs past the end
     * of SCREENS.
     */
    private static final int[] BUTTONS = {R.id.btn_text_translate, R.id.btn_voice_translate, R.id.btn_camera_translate, R.id.btn_image_translate,
            R.id.btn_text_chat, R.id.btn_voice_chat, R.id.btn_ai_text_chat, R.id.btn_ai_voice_chat, R.id.btn_history,
            R.id.btn_learn_alphabet, R.id.btn_learn_sentences};
    private static final Class<?>[] SCREENS = {TextTranslateActivity.class, VoiceTranslateActivity.class, CameraTranslateActivity.class, ImageTranslateActivity.class,
            TextChatTranslateActivity.class, VoiceChatTranslateActivity.class, AITextChatTranslateActivity.class, AIVoiceChatTranslateActivity.class, TextHistoryListActivity.class,
            LearnAlphabetActivity.class, LearnSentenceActivity.class};
    /**
     * Kind 7 makes back call showExitDialog instead of closing this screen.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback(this, 7);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Example: a tap on btn_history matches index 8 and starts TextHistoryListActivity. A view
        // whose id is in no slot starts nothing.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (view.getId() == BUTTONS[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }

    public final void showExitDialog() {
        // The positive listener of kind 0 calls finishAffinity, which closes this task's
        // activities; the negative button gets a DialogCancelListener.
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.exit_title)
                .setPositiveButton(R.string.exit_yes, new DialogClickListener(0, this))
                .setNegativeButton(R.string.exit_no, new DialogCancelListener(0))
                .show();
    }
}
