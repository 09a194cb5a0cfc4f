/*
 * Kotlin coroutine body that sets a TextView's text to the current AppState.translatedText and
 * completes with Unit. create wraps the same view in a new instance for each launch, and invoke
 * runs that instance straight away.
 */
package app.translate.speech;

import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TextUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextView textView;

    public TextUpdateSuspend(TextView textView, Continuation continuation) {
        super(2, continuation);
        this.textView = textView;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextUpdateSuspend(this.textView, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TextUpdateSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine resumed with, so in that case no text is set.
        ResultKt.throwOnFailure(obj);
        // The static is read when the body runs, so any change made to translatedText before then
        // is what gets shown; because a view is touched, this body has to run on the main thread.
        String str = AppState.translatedText;
        TextView textView = this.textView;
        textView.setText(str);
        return Unit.INSTANCE;
    }
}
