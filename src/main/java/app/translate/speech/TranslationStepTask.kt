/*
 * Runs two translation steps one after the other on the IO dispatcher, each given the holder's
 * current value and the same activity, position and uidNull flag.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AITextChatTranslateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun TranslationStepTask(
    activity: AITextChatTranslateActivity,
    holder: Ref.ObjectRef<String>, position: Int, uidNull: Boolean, dec: String
) {
    val translationModel = holder.element
    withContext(Dispatchers.IO) {
        PrimaryTranslationTask(
            translationModel, uidNull,
            activity, position, dec
        )
    }

    // holder.element is read again only after the first step finishes, so any change made to it
    // meanwhile reaches the second step, which also gets AppState.burmeseTranslation.
    val mappingModel = holder.element
    withContext(Dispatchers.IO) {
        SecondaryTranslationTask(
            mappingModel, uidNull,
            activity, position, AppState.burmeseTranslation
        )
    }
}
