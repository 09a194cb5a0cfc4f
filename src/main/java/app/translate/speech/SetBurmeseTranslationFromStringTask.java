/*
 * Coroutine body that stores a labelled Burmese result in shared state. It joins the captured text
 * with AppState.translatedText under a Burmese heading and writes the result to
 * AppState.burmeseTranslation. It touches no view. create and invoke rebuild and run the task
 * without suspending.
 */
package app.translate.speech;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SetBurmeseTranslationFromStringTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public SetBurmeseTranslationFromStringTask(String str, Continuation dVar) {
        super(2, dVar);
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new SetBurmeseTranslationFromStringTask(this.text, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SetBurmeseTranslationFromStringTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String unused = AppState.translatedText;
        // For example, text "Hello" and translation "T" give "Hello\n\nTranslated Text Burmese
        // :-\n\nT". translatedText is read at run time, so it must already hold the result.
        String str = this.text + "\n\nTranslated Text Burmese :-\n\n" + AppState.translatedText;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // Overwrites any earlier value, so readers see only the latest run.
        AppState.burmeseTranslation = str;
        return Unit.INSTANCE;
    }
}
