package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest

/**
 * First step of translating an AI text chat message: the Burmese translation, stored after the
 * message text in AppState.burmeseTranslation. A failure shows an error at position.
 */
suspend fun PrimaryTranslationTask(
    dToL: String,
    uidNull: Boolean,
    activity: AITextChatTranslateActivity, position: Int,
    modelContent: String
) {
    // A failed request marks the message as failed but does not stop here: the storing step below
    // still runs.
    try {
        TranslationRequest(dToL, "my")
    } catch (e: Exception) {
        activity.updateMessage(position, AiChatMessage("Translation failed", uidNull, false))
        e.printStackTrace()
    }

    // The result is stored in AppState on the main thread.
    withContext(Dispatchers.Main) {
        SetBurmeseTranslationTask(modelContent, null).invokeSuspend(Unit)
    }
}
