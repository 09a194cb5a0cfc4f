/*
 * Coroutine body that builds a labelled string from the captured text, a Burmese heading and
 * AppState.translatedText, then stores it in AppState.burmeseTranslation. Nothing is returned to
 * the caller; the result is visible only through that shared field.
 */
package app.translate.speech;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SetBurmeseTranslationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public SetBurmeseTranslationTask(String str, Continuation dVar) {
        super(2, dVar);
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new SetBurmeseTranslationTask(this.text, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SetBurmeseTranslationTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String unused = AppState.translatedText;
        // A null text becomes "null" through string concatenation. A blank line separates the
        // heading from the text on each side.
        String str = this.text + "\n\nTranslated Text Burmese :-\n\n" + AppState.translatedText;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Code that reads this field must wait until the task has finished, or it sees the
        // previous value.
        AppState.burmeseTranslation = str;
        return Unit.INSTANCE;
    }
}
