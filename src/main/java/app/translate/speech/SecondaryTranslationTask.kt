package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest

/**
 * Second step of translating an AI text chat message: the Lao translation, appended after the
 * Burmese text in the message at position. A failure shows an error there first.
 */
suspend fun SecondaryTranslationTask(
    dToL: String,
    uidNull: Boolean,
    activity: AITextChatTranslateActivity, position: Int,
    modelContent: String
) {
    // A failed request marks the message as failed, yet the reply step below still runs.
    try {
        TranslationRequest(dToL, "lo")
    } catch (e: Exception) {
        activity.updateMessage(position, AiChatMessage("Translation failed", uidNull, false))
        e.printStackTrace()
    }

    // The reply is applied on the main thread after the Lao request.
    withContext(Dispatchers.Main) {
        AiTextChatReplyTask(uidNull, activity, position, modelContent, null).invokeSuspend(Unit)
    }
}
