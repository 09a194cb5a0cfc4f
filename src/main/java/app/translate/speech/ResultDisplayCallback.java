package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.CameraTranslateActivity;

import E4.w_2;

import Q4.l_2;

import Y4.o_2;

import android.widget.EditText;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * ResultDisplayCallback — one-argument callbacks: showing recognised text in
 * CameraTranslateActivity's source field, removing a pending handler
 * callback, and releasing a held lock with no owner.
 */
public final class ResultDisplayCallback implements l_2 {

    public final int    kind;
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
                L3.e_2 visionText = (L3.e_2) value;
                ((f.g) owner).dismiss();

                // One output line per recognised line, with line breaks
                // inside a line replaced by spaces.
                StringBuilder text = new StringBuilder();
                // Blocks are walked in list order and lines in block order, so the output keeps
                // the recognised reading order.
                Iterator<?> it = Collections.unmodifiableList(visionText.a).iterator();
                while (it.hasNext()) {
                    L3.d_2 block = (L3.d_2) it.next();
                    List<?> lines;
                    // The block's line list is read under the block's monitor; iterating it
                    // happens outside the lock.
                    synchronized (block) {
                        lines = block.n;
                    }
                    Iterator<?> lineIt = lines.iterator();
                    while (lineIt.hasNext()) {
                        L3.b_2 line = (L3.b_2) lineIt.next();
                        String t = (String) line.l;
                        // A null line text adds an empty line, not the string "null".
                        if (t == null) t = "";
                        // With A\nB in one line and C in the next, the builder holds "A B\nC\n"
                        // and the trim below gives "A B\nC".
                        text.append(o_2.m(t, "\n", " ")).append("\n");
                    }
                }
                String extractedText = text.toString().trim();

                CameraTranslateActivity a = (CameraTranslateActivity) target;
                EditText sourceText = a.sourceText;
                // Clearing before setText is a separate edit, so text listeners see an empty field
                // first.
                if (sourceText.getText().toString().length() > 0) {
                    a.sourceText.getText().clear();
                }
                a.sourceText.setText(extractedText);
                return w_2.a;
            }
            case 1: { // on cancellation: drop the pending callback from the handler
                ((b5.d_2) owner).m.removeCallbacks((Q1.n_2) target);
                return w_2.a;
            }
            // Passing null releases the lock with no owner token.
            default: { // on cancellation: release the lock without an owner
                ((i5.d_2) owner).e(null);
                return w_2.a;
            }
        }
    }
}
