package app.translate.speech;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Same as the plain text update, but also hides the progress bar once the text is shown.
 */
public final class ProgressTextUpdateSuspend extends K4.i_2 implements Q4.p_2 {
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressTextUpdateSuspend(TextView textView, ProgressBar progressBar, I4.d_2 continuation) {
        super(2, continuation);
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override // K4.i_2
    public final I4.d_2 create(Object obj, I4.d_2 continuation) {
        return new ProgressTextUpdateSuspend(this.textView, this.progressBar, continuation);
    }

    @Override // Q4.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressTextUpdateSuspend) create((a5.x_2) obj, (I4.d_2) obj2)).invokeSuspend(E4.w_2.a);
    }

    @Override // K4.i_2
    public final Object invokeSuspend(Object obj) {
        E4.a_2.d(obj);
        String str = TextHolder.displayText;
        TextView textView = this.textView;
        textView.setText(str);
        // 8 is GONE, so the bar also gives up its layout space.
        this.progressBar.setVisibility(8);
        return E4.w_2.a;
    }
}
