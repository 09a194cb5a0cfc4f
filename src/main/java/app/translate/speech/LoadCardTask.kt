package app.translate.speech

import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translation.TranslationRequest
import java.net.URLEncoder

/**
 * Fills an alphabet card: its description and its example word, each into Lao (the source side)
 * and Burmese (the target side), one after another, each shown as it arrives. The progress bar
 * hides with the last one. A failed translation leaves its field empty.
 */
suspend fun LoadCardTask(
    card: AlphabetCard,
    sourcePronoun: TextView,
    description: TextView,
    sourceTranslate: TextView,
    targetPronoun: TextView,
    targetTranslate: TextView,
    progressBar: ProgressBar
) {
    // Both texts are URL-encoded once and reused for the two languages.
    val phrase = URLEncoder.encode(description.text.toString(), "UTF-8")
    val word = URLEncoder.encode(card.example, "UTF-8")
    // The four requests run in this order. Each result is shown on the main thread before the next
    // request starts.
    translateCardText(phrase, "lo")
    withContext(Dispatchers.Main) { TextUpdateSuspend(sourcePronoun, null).invokeSuspend(Unit) }
    translateCardText(word, "lo")
    withContext(Dispatchers.Main) { TextUpdateSuspendB(sourceTranslate, null).invokeSuspend(Unit) }
    translateCardText(phrase, "my")
    withContext(Dispatchers.Main) { TextUpdateSuspendC(targetPronoun, null).invokeSuspend(Unit) }
    translateCardText(word, "my")
    // Only this last step hides the progress bar, so it stays visible until all four steps are
    // done.
    withContext(Dispatchers.Main) { ProgressTextUpdateSuspend(targetTranslate, progressBar, null).invokeSuspend(Unit) }
}

private suspend fun translateCardText(encodedText: String, targetLanguage: String) {
    // The request runs on the IO dispatcher. A failure is only logged, so the later steps still
    // run.
    withContext(Dispatchers.IO) {
        try {
            TranslationRequest(encodedText, targetLanguage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
