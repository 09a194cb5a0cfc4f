/*
 * Sends the prompt as one user-role text content to the activity's generativeModel and returns the
 * generateContent result, typed as Any?.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity
import com.google.ai.client.generativeai.type.content

suspend fun GenerateTextReplyBlock(activity: AITextChatTranslateActivity, prompt: String): Any? {
    return activity.generativeModel.generateContent(
        content(
            "user"
        ) { text(prompt) }
    )
}
