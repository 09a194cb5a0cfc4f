/*
 * Builds a TranslationRequest from dToL with the code "my". If that throws, the item at position
 * is replaced by a "Translation failed" message and the stack trace is printed.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest

suspend fun VoiceToMyanmarTask(
    dToL: String,
    uidNull: Boolean,
    activity: AIVoiceChatTranslateActivity, position: Int,
    modelContent: String
) {
    try {
        TranslationRequest(dToL, "my")
    } catch (e: Exception) {
        val errorMessage = AiChatMessage(
            "Translation failed",
            uidNull,
            false
        )
        activity.replaceItem(position, errorMessage)
        e.printStackTrace()
    }

    // This is outside the try, so modelContent goes to SetBurmeseTranslationFromStringTask on the
    // main thread whether or not the request failed.
    withContext(Dispatchers.Main) {
        SetBurmeseTranslationFromStringTask(
            modelContent, null
        ).invokeSuspend(Unit)
    }
}
