/*
 * Lowercases the first character of the text, URL-encodes it as UTF-8, builds a TranslationRequest
 * with "my", then runs DisplayTextTask on the main thread for the given TextView.
 */
package app.translate.speech

import android.os.Build
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

suspend fun EncodedTextApplier(rawText: String, tvTranslation: TextView) {
    // rawText must be non-empty, since index 0 throws on an empty string; "Hello" becomes "hello".
    val encoder =
        rawText[0].lowercaseChar().toString() + rawText.substring(1)
    val translation =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            URLEncoder.encode(encoder, StandardCharsets.UTF_8)
        } else {
            URLEncoder.encode(encoder, "UTF-8")
        }
    TranslationRequest(translation, "my")
    withContext(Dispatchers.Main) {
        DisplayTextTask(tvTranslation, null).invokeSuspend(Unit)
    }
}
