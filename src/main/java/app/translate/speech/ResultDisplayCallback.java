/*
 * Turns an ML Kit text-recognition result into plain text and writes it into the camera activity's
 * source field. The constructor captures a dialog as owner and the activity as target, and invoke
 * routes on kind. For kind 0 the dialog is dismissed first, then the text is built block by block
 * and line by line; any other kind returns Unit and does nothing.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.mlkit.vision.text.Text;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ResultDisplayCallback — one-argument callback showing recognised text in
 * CameraTranslateActivity's source field.
 */
public final class ResultDisplayCallback implements Function1 {

    public final int    kind;
    /**
     * For kind 0 this must be an AlertDialog and target a CameraTranslateActivity, or the casts
     * below fail.
     */
    public final Object owner;
    public final Object target;

    public ResultDisplayCallback(Object owner, int kind, Object target) {
        this.kind   = kind;
        this.owner  = owner;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: { // CameraTranslateActivity: recognised text → sourceText
                Text visionText = (Text) value;
                ((AlertDialog) owner).dismiss();

                // One output line per recognised line, with line breaks
                // inside a line replaced by spaces.
                StringBuilder text = new StringBuilder();
                Iterator<?> it = visionText.getTextBlocks().iterator();
                while (it.hasNext()) {
                    Text.TextBlock block = (Text.TextBlock) it.next();
                    List<?> lines;
                    synchronized (block) {
                        lines = block.getLines();
                    }
                    Iterator<?> lineIt = lines.iterator();
                    while (lineIt.hasNext()) {
                        Text.Line line = (Text.Line) lineIt.next();
                        String t = line.getText();
                        // A null line text counts as empty, so that line still adds a line break.
                        if (t == null) t = "";
                        text.append(t.replace("\n", " ")).append("\n");
                    }
                }
                // Trimming drops the loop's trailing break, so lines "Hi" and "there" give
                // "Hi\nthere".
                String extractedText = text.toString().trim();

                CameraTranslateActivity a = (CameraTranslateActivity) target;
                EditText sourceText = a.sourcetext;
                // Any earlier text is cleared before the new text is set, so the field shows only
                // the latest result.
                if (sourceText.getText().toString().length() > 0) {
                    a.sourcetext.getText().clear();
                }
                a.sourcetext.setText(extractedText);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
