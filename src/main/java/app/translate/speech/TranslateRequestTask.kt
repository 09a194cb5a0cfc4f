/*
 * Shows a loading item, then asks the model for a reply on the IO dispatcher. On success it
 * removes the loading item and adds the reply text as a non-user message. On any other exception
 * it removes the loading item and adds an error message instead.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity
import com.google.ai.client.generativeai.type.GenerateContentResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TranslateRequestTask(activity: AITextChatTranslateActivity, text: String) {
    try {
        AITextChatTranslateActivity.addLoadingItem(activity)
        // The Any? result is cast to GenerateContentResponse, so a different type throws here and
        // ends up in the catch.
        val response: GenerateContentResponse = withContext(Dispatchers.IO) {
            GenerateTextReplyBlock(activity, text)
        } as GenerateContentResponse
        AITextChatTranslateActivity.removeLoadingItem(activity)
        activity.addMessage(response.text.toString(), false)
    } catch (e: Exception) {
        // Leaving the screen cancels the request; that ends the task instead of showing an error.
        if (e is CancellationException) throw e
        AITextChatTranslateActivity.removeLoadingItem(activity)
        activity.addMessage("Error: Could not get a response.", false)
    }
}
