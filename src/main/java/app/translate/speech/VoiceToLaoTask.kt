/*
 * Builds a TranslationRequest from dToL with the code "lo". If that throws, the item at position
 * is replaced by a "Translation failed" message and the stack trace is printed.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest

suspend fun VoiceToLaoTask(
    dToL: String,
    uidNull: Boolean,
    activity: AIVoiceChatTranslateActivity, position: Int,
    modelContent: String
) {
    try {
        TranslationRequest(dToL, "lo")
    } catch (e: Exception) {
        val errorMessage = AiChatMessage(
            "Translation failed",
            uidNull,
            false
        )
        activity.replaceItem(position, errorMessage)
        e.printStackTrace()
    }

    // This is outside the try, so AiVoiceChatReplyTask runs on the main thread after both the
    // success and the failure path.
    withContext(Dispatchers.Main) {
        AiVoiceChatReplyTask(
            uidNull,
            activity,
            position,
            modelContent, null
        ).invokeSuspend(Unit)
    }
}
