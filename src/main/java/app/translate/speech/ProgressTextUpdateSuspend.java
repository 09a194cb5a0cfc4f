/*
 * Kotlin coroutine body that copies the current AppState.translatedText into a TextView and then
 * sets the given ProgressBar's visibility, completing with Unit. invoke makes a fresh copy through
 * create for each launch, so the captured views are reused while each run gets its own
 * continuation.
 */
package app.translate.speech;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressTextUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressTextUpdateSuspend(TextView textView, ProgressBar progressBar, Continuation continuation) {
        super(2, continuation);
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressTextUpdateSuspend(this.textView, this.progressBar, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressTextUpdateSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        // The shared static is read when the body runs, not at construction, so the text shown is
        // whatever was stored last before that moment.
        String str = AppState.translatedText;
        TextView textView = this.textView;
        textView.setText(str);
        this.progressBar.setVisibility(8);
        return Unit.INSTANCE;
    }
}
