package app.translate.speech

import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest
import java.net.URLEncoder

/**
 * Shows the sentence's Burmese translation, then its Lao one, and hides the progress bar. A
 * failed translation leaves its field empty.
 */
suspend fun TranslateCoroutine(
    sentence: TextView,
    laoText: TextView,
    burmeseText: TextView,
    progressBar: ProgressBar
) {
    val rawText = sentence.text.toString()
    withContext(Dispatchers.IO) {
        try {
            EncodedTextApplier(rawText, burmeseText)
            // Only the first character is lowered before the Lao request. An empty sentence throws
            // here and is caught, so the Lao request is skipped.
            val lowered = rawText[0].lowercaseChar().toString() + rawText.substring(1)
            TranslationRequest(URLEncoder.encode(lowered, "UTF-8"), "lo")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // This runs even after a failure, so the progress bar always hides.
    withContext(Dispatchers.Main) { HideProgressTask(laoText, progressBar, null).invokeSuspend(Unit) }
}
