/*
 * Coroutine body that ends a loading state: it puts AppState.translatedText into a TextView and
 * removes a ProgressBar from the layout. create builds a fresh instance around the same two views
 * for the given continuation. invoke runs invokeSuspend straight away, without suspending.
 */
package app.translate.speech;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideProgressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressBar progressBar;
    public final TextView textView;

    public HideProgressTask(TextView textView, ProgressBar progressBar, Continuation dVar) {
        super(2, dVar);
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new HideProgressTask(this.textView, this.progressBar, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((HideProgressTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String unused = AppState.translatedText;
        // The text is set before the bar goes away. Both steps are view calls, so the task has to
        // run on the UI thread.
        this.textView.setText(AppState.translatedText);
        // GONE also frees the space the bar took in the layout, rather than leaving a blank gap.
        this.progressBar.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
