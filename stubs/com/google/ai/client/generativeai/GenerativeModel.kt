// Stand-in for the Google AI client SDK's GenerativeModel: no model service is to be had here, so
// each prompt gets a reply computed from its own text.
package com.google.ai.client.generativeai

import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.GenerateContentResponse
import com.google.ai.client.generativeai.type.content

class GenerativeModel(val modelName: String, val apiKey: String) {

    suspend fun generateContent(prompt: String): GenerateContentResponse = generateContent(content { text(prompt) })

    /**
     * Replies echo the prompt; the SDK would query the model.
     */
    suspend fun generateContent(vararg prompt: Content): GenerateContentResponse {
        val text = prompt.flatMap { it.parts }.joinToString(" ").trim()
        val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.size
        return GenerateContentResponse("You said \"$text\" ($words words).")
    }
}
