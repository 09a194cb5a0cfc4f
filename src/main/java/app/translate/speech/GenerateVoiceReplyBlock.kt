/*
 * Sends the prompt as one user-role text content to the voice activity's generativeModel and
 * returns the generateContent result as Any?.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity
import com.google.ai.client.generativeai.type.content

suspend fun GenerateVoiceReplyBlock(activity: AIVoiceChatTranslateActivity, prompt: String): Any? {
    return activity.generativeModel.generateContent(
        content(
            "user"
        ) { text(prompt) }
    )
}
