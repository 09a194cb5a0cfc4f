/*
 * Callback for ImageTranslateActivity whose mode decides the job. Mode 0 receives an Intent and
 * launches it through the activity's gallery launcher. Any other mode receives ML Kit's recognized
 * Text: it dismisses the progress dialog, joins every line of every block into one string with one
 * line per recognized line, trims it, and writes it into the activity's sourceText field in place
 * of what was there. Both branches return Unit.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.ImageTranslateActivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.mlkit.vision.text.Text;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultTextHandler implements Function1 {
    public final ImageTranslateActivity activity;
    public final int mode;

    public ResultTextHandler(ImageTranslateActivity imageTranslateActivity, int i7) {
        this.mode = i7;
        this.activity = imageTranslateActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ImageTranslateActivity imageTranslateActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = (Intent) obj;
                int i7 = ImageTranslateActivity.INITIAL_MODE;
                R4.h_2.e("intent", intent);
                // The result of this launch goes to the callback the launcher was registered with,
                // not back to this handler.
                imageTranslateActivity.getGalleryLauncher().launch(intent);
                return Unit.INSTANCE;
            default:
                Text textBlockList = (Text) obj;
                // The progress dialog must already exist, since this branch throws when the field
                // is null; it is closed before the text is processed.
                AlertDialog loadingDialog = imageTranslateActivity.progressDialog;
                if (loadingDialog == null) {
                    R4.h_2.j("dialog");
                    throw null;
                }
                loadingDialog.dismiss();
                R4.h_2.b(textBlockList);
                StringBuilder sb = new StringBuilder();
                Iterator it = textBlockList.getTextBlocks().iterator();
                while (it.hasNext()) {
                    Text.TextBlock textParagraph = (Text.TextBlock) it.next();
                    List lines;
                    // Each block is locked while its lines are read.
                    synchronized (textParagraph) {
                        lines = textParagraph.getLines();
                    }
                    Iterator it2 = lines.iterator();
                    while (it2.hasNext()) {
                        String str = ((Text.Line) it2.next()).getText();
                        // A line with null text becomes empty, so it still adds its own newline.
                        if (str == null) {
                            str = "";
                        }
                        // Newlines inside a line become spaces, then one newline ends each line,
                        // e.g. the lines "Hello\nworld" and "Bye" give "Hello world\nBye\n".
                        sb.append(str.replace("\n", " "));
                        sb.append("\n");
                    }
                }
                String sb2 = sb.toString();
                R4.h_2.d("toString(...)", sb2);
                // Two-pointer scan: i8 advances while the test on the front character holds, then
                // the flag flips and length moves back while the test on the back character holds.
                // For example, in a 6-character string where the test holds for the first two
                // characters and the last one, indices 2 to 4 are kept. If the test holds for
                // every character, i8 passes length and the result is empty.
                int length = sb2.length() - 1;
                int i8 = 0;
                boolean z = false;
                while (i8 <= length) {
                    boolean z6 = R4.h_2.f(sb2.charAt(!z ? i8 : length), 32) <= 0;
                    if (z) {
                        if (!z6) {
                            break;
                        }
                        length--;
                    } else if (z6) {
                        i8++;
                    } else {
                        z = true;
                    }
                }
                // text between the trimmed bounds
                String obj2 = sb2.substring(i8, length + 1);
                EditText editText = imageTranslateActivity.sourceText;
                if (editText == null) {
                    R4.h_2.j("sourcetext");
                    throw null;
                }
                // Existing text is cleared before the new text is set, so the field ends up
                // holding only the recognized text.
                if (editText.getText().toString().length() > 0) {
                    EditText editText2 = imageTranslateActivity.sourceText;
                    if (editText2 == null) {
                        R4.h_2.j("sourcetext");
                        throw null;
                    }
                    editText2.getText().clear();
                }
                TextView textView = imageTranslateActivity.sourceText;
                if (textView == null) {
                    R4.h_2.j("sourcetext");
                    throw null;
                }
                textView.setText(obj2);
                return Unit.INSTANCE;
        }
    }
}
