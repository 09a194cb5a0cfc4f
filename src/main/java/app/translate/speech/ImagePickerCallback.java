package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Mode 0 takes a picked image URI, and any other mode takes a cropper result; f dismisses the
 * progress dialog on failure.
 */
public final class ImagePickerCallback implements androidx.activity.result.b_2, Q1.e_2 {
    public final ImageTranslateActivity activity;
    public final int mode;

    public ImagePickerCallback(ImageTranslateActivity imageTranslateActivity, int i7) {
        this.mode = i7;
        this.activity = imageTranslateActivity;
    }

    @Override // Q1.e_2
    public void f(Exception exc) {
        int i7 = ImageTranslateActivity.INITIAL_MODE;
        f.g loadingDialog = this.activity.progressDialog;
        if (loadingDialog == null) {
            R4.h_2.j("dialog");
            throw null;
        }
        loadingDialog.dismiss();
        exc.printStackTrace();
    }

    @Override // androidx.activity.result.b_2
    public void l(Object obj) {
        ImageTranslateActivity imageTranslateActivity = this.activity;
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                int i7 = ImageTranslateActivity.INITIAL_MODE;
                // A null URI means nothing was picked, so there is nothing to recognize.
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
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                int i8 = ImageTranslateActivity.INITIAL_MODE;
                R4.h_2.e("result", result);
                Uri uri2 = null;
                String error = null;
                int resultCode = result.k;
                Intent data = result.l;
                // -1 is RESULT_OK; 64 carries an error message extra; any other code counts as
                // cancelled.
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
                    // An OK result without data throws here instead of recognizing.
                    R4.h_2.b(uri2);
                    imageTranslateActivity.recognizeImage(uri2);
                }
                return;
        }
    }
}
