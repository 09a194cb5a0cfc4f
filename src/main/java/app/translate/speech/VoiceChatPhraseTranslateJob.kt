/*
 * Translates one voice chat phrase in two steps that run strictly one after the other on the IO
 * dispatcher. First VoiceToMyanmarTask runs, then VoiceToLaoTask, which receives the Burmese text.
 */
package app.translate.speech

import all.language.translator.hub.burmesetolaotranslator.AIVoiceChatTranslateActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runVoiceChatPhraseTranslate(
    queryRef: Ref.ObjectRef<String>,
    enabled: Boolean,
    activity: AIVoiceChatTranslateActivity,
    myFlag: Int,
    botFlag: String,
) {
    val enRes = queryRef.element
    withContext(Dispatchers.IO) {
        VoiceToMyanmarTask(enRes, enabled, activity, myFlag, botFlag)
    }
    // The query is read again for the second task
    val nextRes = queryRef.element
    // Read only after the first task has returned.
    val burmeseTranslation = AppState.burmeseTranslation
    withContext(Dispatchers.IO) {
        VoiceToLaoTask(nextRes, enabled, activity, myFlag, burmeseTranslation)
    }
}
