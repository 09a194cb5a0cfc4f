/*
 * Coroutine body for the voice chat that builds the same labelled reply as the text chat task. It
 * appends AppState.translatedText after a Lao heading and hands the message to the voice
 * activity's replaceItem at the captured position. create rebuilds the task with the same four
 * values for a new continuation. invoke then runs invokeSuspend directly, and invokeSuspend
 * completes in one step without suspending.
 */
package app.translate.speech;

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AiVoiceChatReplyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AIVoiceChatTranslateActivity activity;
    public final boolean isUser;
    public final int position;
    public final String text;

    public AiVoiceChatReplyTask(boolean z, AIVoiceChatTranslateActivity aIVoiceChatTranslateActivity, int i, String str, Continuation dVar) {
        super(2, dVar);
        this.isUser = z;
        this.activity = aIVoiceChatTranslateActivity;
        this.position = i;
        this.text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation dVar) {
        return new AiVoiceChatReplyTask(this.isUser, this.activity, this.position, this.text, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((AiVoiceChatReplyTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The shared translation is read at run time, so it must already hold the result. For
        // example, text "Hi" and translation "T" give "Hi\n\nTranslated Text Lao :-\n\nT". A null
        // text becomes "null" through string concatenation.
        String str = this.text + "\n\nTranslated Text Lao :-\n\n" + AppState.translatedText;
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        AiChatMessage aiChatMessage = new AiChatMessage(str, this.isUser, false);
        int unused = AIVoiceChatTranslateActivity.defaultValue;
        // The message carries isUser unchanged and false as its third argument. position must be
        // valid for the activity's list.
        this.activity.replaceItem(this.position, aiChatMessage);
        return Unit.INSTANCE;
    }
}
