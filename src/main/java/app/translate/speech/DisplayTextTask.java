/*
 * Coroutine body that copies the shared AppState.translatedText into a single TextView. create
 * rebuilds the task around the same view for a new continuation, and invoke runs it at once.
 * invokeSuspend never suspends.
 */
package app.translate.speech;

import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DisplayTextTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView textView;

    public DisplayTextTask(TextView textView, Continuation dVar) {
        super(2, dVar);
        this.textView = textView;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new DisplayTextTask(this.textView, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((DisplayTextTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String unused = AppState.translatedText;
        // The value is read when the task runs, not when it is created, so launch the task after
        // the translation is stored. Because it changes a view, the task must run on the UI
        // thread.
        this.textView.setText(AppState.translatedText);
        return Unit.INSTANCE;
    }
}
