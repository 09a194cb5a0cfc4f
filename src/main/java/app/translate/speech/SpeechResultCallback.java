/*
 * Routes the result of a launched recognizer or image pick to the screen that launched it, chosen
 * by kind. It also serves as a Task success listener. Speech results keep only the first string:
 * the AI voice chat continues in a coroutine, the voice chat in a background TranslateTask thread,
 * and the voice translate screen only fills its source field. A picked image goes through ML Kit's
 * Latin text recognizer while a waiting dialog is shown.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.R;
import all.language.translator.hub.burmesetolaotranslator.VoiceChatTranslateActivity;
import all.language.translator.hub.burmesetolaotranslator.VoiceTranslateActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;
import java.util.ArrayList;

import common.NetworkUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import translation.TranslateTask;

/**
 * Result callbacks of the speech and camera screens, picked by kind: 4 AI voice chat, 12 voice
 * chat and 13 voice translate take the recognized speech; 8 camera translate takes the captured
 * image and recognizes its text; 11 hands recognized text to the image screen's handler.
 */
public final class SpeechResultCallback implements ActivityResultCallback<ActivityResult>, OnSuccessListener<Object> {
    public final int kind;
    /**
     * Its type depends on kind: the screen activity for result kinds, a Function1 when this object
     * is used as a success listener.
     */
    public final Object target;

    public SpeechResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // Image results are handled before the OK test because onPickedImage also reports cancel
        // and error codes.
        if (kind == 8) {
            onPickedImage((CameraTranslateActivity) target, result.getResultCode(), data);
            return;
        }
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results == null || results.isEmpty()) {
            return;
        }
        // Only the first recognized string is used; the rest of the list is dropped.
        String text = results.get(0);
        switch (kind) {
            case 4: {
                AIVoiceChatTranslateActivity activity = (AIVoiceChatTranslateActivity) target;
                activity.resultText = text;
                activity.addItem(text, true);
                // The lifecycle scope cancels this job when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> VoiceChatTranslateJobKt.runVoiceChatTranslate(activity, text, continuation));
                return;
            }
            case 12: {
                VoiceChatTranslateActivity activity = (VoiceChatTranslateActivity) target;
                activity.sourceText = text;
                activity.adapter.addItem(new PhraseItem(text, true));
                activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
                // The user's bubble is added before the connectivity check, so when offline it
                // stays without a reply and a toast explains why.
                if (NetworkUtils.isOnline(activity)) {
                    new Thread(new TranslateTask(text, 12, activity)).start();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Kind 13 and any unlisted kind land here and only fill the source field; no
            // translation is started from this callback.
            default: {
                VoiceTranslateActivity activity = (VoiceTranslateActivity) target;
                activity.sourcetext.setText(text);
                return;
            }
        }
    }

    /**
     * Used for kind 11: the success value is passed unchanged to the Function1 held in target.
     */
    @Override
    public void onSuccess(Object text) {
        ((Function1) target).invoke(text);
    }

    private static void onPickedImage(CameraTranslateActivity activity, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Shown before recognition starts and handed to ResultDisplayCallback on success. It
            // is dismissed on recognition failure or when the file cannot be read, and because it
            // is cancelable the user can also close it.
            AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.recognize_image).setCancelable(true).create();
            dialog.show();
            try {
                // Both listeners run on the main thread, so they may touch the dialog and the
                // views.
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(InputImage.fromFilePath(activity, uri))
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, text -> new ResultDisplayCallback(dialog, 0, activity).invoke(text))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> dialog.dismiss());
            } catch (IOException e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        } else if (resultCode == 64) {
            // A code of 64 shows the string extra extra.error, or Unknown Error! when that extra
            // is absent or data is null. Any other outcome, including OK without a URI, shows Task
            // Cancelled.
            String error = data == null ? null : data.getStringExtra("extra.error");
            Toast.makeText(activity, error == null ? "Unknown Error!" : error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
