package app.translate.speech;

import android.widget.TextView;

/**
 * Copies the shared display text into the view; it should run on the main thread.
 */
public final class TextUpdateSuspendC extends K4.i_2 implements Q4.p_2 {
    public final TextView textView;

    public TextUpdateSuspendC(TextView textView, I4.d_2 continuation) {
        super(2, continuation);
        this.textView = textView;
    }

    @Override // K4.i_2
    public final I4.d_2 create(Object obj, I4.d_2 continuation) {
        return new TextUpdateSuspendC(this.textView, continuation);
    }

    @Override // Q4.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((TextUpdateSuspendC) create((a5.x_2) obj, (I4.d_2) obj2)).invokeSuspend(E4.w_2.a);
    }

    @Override // K4.i_2
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in from the previous step.
        E4.a_2.d(obj);
        String str = TextHolder.displayText;
        TextView textView = this.textView;
        textView.setText(str);
        return E4.w_2.a;
    }
}
