/*
 * Coroutine body that turns a finished translation into a chat message. It joins the captured text
 * with the shared AppState.translatedText under a Lao heading and passes the result to the text
 * chat activity's updateMessage, together with the captured position. create copies the four
 * captured values into a fresh instance bound to a new continuation. invoke runs that instance's
 * invokeSuspend at once, and invokeSuspend never suspends.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AiTextChatReplyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AITextChatTranslateActivity activity;
    public final boolean isUser;
    public final int position;
    public final String text;

    public AiTextChatReplyTask(boolean z, AITextChatTranslateActivity aITextChatTranslateActivity, int i, String str, Continuation dVar) {
        super(2, dVar);
        this.isUser = z;
        this.activity = aITextChatTranslateActivity;
        this.position = i;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new AiTextChatReplyTask(this.isUser, this.activity, this.position, this.text, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((AiTextChatReplyTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // AppState.translatedText is read when the task runs, not when it is created, so launch
        // the task only after the reply has been stored there. For example, text "Hello" and
        // translation "T" give "Hello\n\nTranslated Text Lao :-\n\nT".
        String str = this.text + "\n\nTranslated Text Lao :-\n\n" + AppState.translatedText;
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        AiChatMessage aiChatMessage = new AiChatMessage(str, this.isUser, false);
        int unused = AITextChatTranslateActivity.DEFAULT_INT;
        // position must match an entry the activity already holds. The new message keeps isUser
        // and gets false as its third argument.
        this.activity.updateMessage(this.position, aiChatMessage);
        return Unit.INSTANCE;
    }
}
