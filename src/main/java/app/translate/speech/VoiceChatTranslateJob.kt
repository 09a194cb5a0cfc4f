/*
 * Sends chat text to the activity's generative model on the IO dispatcher. A pending item is shown
 * while the request runs. It is then replaced by the reply text or by an error message.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runVoiceChatTranslate(
    activity: AIVoiceChatTranslateActivity,
    content: String,
) {
    try {
        AIVoiceChatTranslateActivity.addEmptyItem(activity)
        val response = withContext(Dispatchers.IO) {
            activity.generativeModel.generateContent(content)
        }
        // The pending item is removed on both the success and the error path before the new item
        // is added.
        AIVoiceChatTranslateActivity.removePendingItem(activity)
        activity.addItem(response.text.toString(), false)
    } catch (e: Exception) {
        // Leaving the screen cancels the request; that ends the job instead of showing an error.
        if (e is CancellationException) throw e
        AIVoiceChatTranslateActivity.removePendingItem(activity)
        activity.addItem("Error: Could not get a response.", false)
    }
}
