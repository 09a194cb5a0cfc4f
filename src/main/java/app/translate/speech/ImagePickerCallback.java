/*
 * Routes image results into ImageTranslateActivity's text recognition: both result paths end in
 * recognizeImage with a URI, and the failure path dismisses the activity's progress dialog and
 * prints the stack trace. Each instance serves one kind of result, because onActivityResult casts
 * its argument according to the mode.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Mode 0 takes a picked image URI, and any other mode takes a cropper result; onFailure dismisses the
 * progress dialog on failure.
 */
public final class ImagePickerCallback implements ActivityResultCallback<Object>, OnFailureListener {
    public final ImageTranslateActivity activity;
    public final int mode;

    public ImagePickerCallback(ImageTranslateActivity imageTranslateActivity, int i7) {
        this.mode = i7;
        this.activity = imageTranslateActivity;
    }

    @Override // OnFailureListener
    public void onFailure(Exception exc) {
        int i7 = ImageTranslateActivity.INITIAL_MODE;
        // The progress dialog has to exist before a failure arrives; if the field is null, the
        // branch below never returns normally.
        AlertDialog loadingDialog = this.activity.progressDialog;
        if (loadingDialog == null) {
            R4.h_2.j("dialog");
            throw null;
        }
        loadingDialog.dismiss();
        exc.printStackTrace();
    }

    @Override // ActivityResultCallback
    public void onActivityResult(Object obj) {
        ImageTranslateActivity imageTranslateActivity = this.activity;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                int i7 = ImageTranslateActivity.INITIAL_MODE;
                // A null URI is ignored, and exceptions from recognizeImage are printed instead of
                // being passed to the caller.
                if (uri != null) {
                    try {
                        imageTranslateActivity.recognizeImage(uri);
                        return;
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                int i8 = ImageTranslateActivity.INITIAL_MODE;
                R4.h_2.e("result", result);
                Uri uri2 = null;
                String error = null;
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                // With result code -1 the image URI is read from data and sent for recognition.
                // With 64 the message in the extra.error string extra is shown, or "Unknown
                // Error!" when it is absent. Any other code shows "Task Cancelled".
                if (resultCode != -1) {
                    if (resultCode != 64) {
                        Toast.makeText(imageTranslateActivity, "Task Cancelled", 0).show();
                    } else {
                        if (data != null) {
                            error = data.getStringExtra("extra.error");
                        }
                        Toast.makeText(imageTranslateActivity, error == null ? "Unknown Error!" : error, 0).show();
                    }
                } else {
                    if (data != null) {
                        uri2 = data.getData();
                    }
                    R4.h_2.b(uri2);
                    imageTranslateActivity.recognizeImage(uri2);
                }
                return;
        }
    }
}
