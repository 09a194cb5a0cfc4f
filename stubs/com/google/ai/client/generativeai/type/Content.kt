// Stand-in for the Google AI client SDK's content types: a role and its text parts.
package com.google.ai.client.generativeai.type

class Content(val role: String?, val parts: List<String>) {
    class Builder {
        val parts = mutableListOf<String>()

        fun text(text: String) {
            parts.add(text)
        }
    }
}

fun content(role: String? = "user", init: Content.Builder.() -> Unit): Content {
    val builder = Content.Builder()
    builder.init()
    return Content(role, builder.parts)
}

class GenerateContentResponse(val text: String?)
