/*
 * Shows one saved translation from the history: the source and target texts held in LanguageCodes
 * (an alias for AppState) appear in two scrollable text views, with cards to speak, copy or share
 * them. onCreate reads the entry's language names and speech codes, builds the toolbar title and
 * starts one TextToSpeech engine per side, each with an availability listener. A click on a speak
 * card replaces that side's engine with a new one built with a SpeakOnInitListener. The copy cards
 * put text on the clipboard, and the share card sends the target text through a chooser. Both
 * engines are stopped and shut down in onStop and again in onDestroy.
 */
package all.language.translator.hub.burmesetolaotranslator

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.translate.speech.BackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.translate.speech.AppState as LanguageCodes
import app.translate.speech.SpeakOnInitListener
import app.translate.speech.TtsAvailabilityListener
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

/**
 * The activity is itself the click listener for all five cards, so onClick tells them apart by
 * view id.
 */
class TextHistoryActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var toolbar: Toolbar
    lateinit var sourceText: TextView
    lateinit var targetText: TextView
    lateinit var cardSourceSpeak: CardView
    lateinit var cardTargetSpeak: CardView
    private lateinit var cardTargetCopy: CardView
    private lateinit var cardShare: CardView
    private lateinit var cardSourceCopy: CardView
    lateinit var sourceTTS: TextToSpeech
    lateinit var targetTTS: TextToSpeech

    /**
     * Created with the activity but only takes effect once onCreate adds it to
     * onBackPressedDispatcher.
     */
    private val backPressedCallback = BackPressedCallback(this, 12)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_history)
        // For names A and B the title reads "A ---> B " with the hist string appended directly
        // after the trailing space.
        toolbar = findViewById(R.id.toolbarTxtSpeak)
        // The title uses the language names of the entry picked from the history list.
        toolbar.title = "${LanguageCodes.historySourceName} ---> ${LanguageCodes.historyTargetName} "+getString(R.string.hist)
        setSupportActionBar(toolbar)
        // The up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.show()
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        sourceText = findViewById(R.id.txtSource)
        targetText = findViewById(R.id.txtTarget)
        cardSourceSpeak = findViewById(R.id.cardSource)
        cardTargetSpeak = findViewById(R.id.cardTarget)
        cardTargetCopy = findViewById(R.id.cardTargetCopy)
        cardShare = findViewById(R.id.cardShare)
        cardSourceCopy = findViewById(R.id.cardSourceCopy)
        // Both texts are read once from LanguageCodes, so later changes to it do not show until
        // the activity is recreated; ScrollingMovementMethod lets long texts scroll inside their
        // views.
        sourceText.text = LanguageCodes.sampleSourceText
        targetText.text = LanguageCodes.sampleTargetText
        sourceText.movementMethod = ScrollingMovementMethod()
        targetText.movementMethod = ScrollingMovementMethod()
        cardSourceSpeak.setOnClickListener(this)
        cardTargetSpeak.setOnClickListener(this)
        cardSourceCopy.setOnClickListener(this)
        cardTargetCopy.setOnClickListener(this)
        cardShare.setOnClickListener(this)

        // One engine per language, each checking its locale once ready
        val sourceLocale = Locale(LanguageCodes.historySourceSpeak)
        val targetLocale = Locale(LanguageCodes.historyTargetSpeak)
        // The trailing 0 and 1 mark the source and target engines, the same indices onClick passes
        // to SpeakOnInitListener.
        sourceTTS = TextToSpeech(
            this@TextHistoryActivity, TtsAvailabilityListener(
                this,
                sourceLocale,
                0
            )
        )
        targetTTS = TextToSpeech(
            this@TextHistoryActivity, TtsAvailabilityListener(
                this,
                targetLocale,
                1
            )
        )
    }

    /**
     * v is forced non-null; the five cards registered in onCreate are the only views given this
     * listener.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.cardSource) {
            // The old engine is shut down before the field is overwritten, so it is released
            // rather than left running. Because a new engine is built on every click, speaking
            // still works after onStop has shut both engines down.
            sourceTTS.shutdown()
            sourceTTS = TextToSpeech(this, SpeakOnInitListener(this, v, 0))
        } else if (v.id == R.id.cardTarget) {
            targetTTS.shutdown()
            targetTTS = TextToSpeech(this, SpeakOnInitListener(this, v, 1))
        } else if (v.id == R.id.cardSourceCopy) {
            // Empty text leaves the clipboard unchanged and shows the load_err message instead;
            // the target copy branch below follows the same rule.
            if (sourceText.text.toString().isNotEmpty()) {
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("key", sourceText.text.toString())
                clipboardManager.setPrimaryClip(clipData)
                Snackbar.make(v, getString(R.string.action_textToSpeech_off), Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                Snackbar.make(v, resources.getString(R.string.load_err), Snackbar.LENGTH_SHORT)
                    .show()
            }
        } else if (v.id == R.id.cardTargetCopy) {
            if (targetText.text.toString().isNotEmpty()) {
                val clipboardManager =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("key", targetText.text.toString())
                clipboardManager.setPrimaryClip(clipData)
                Snackbar.make(v, getString(R.string.action_textToSpeech_off), Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                Snackbar.make(v, resources.getString(R.string.load_err), Snackbar.LENGTH_SHORT)
                    .show()
            }
        } else if (v.id == R.id.cardShare) {
            // Unlike copying, sharing does not check for empty text, so an empty target is still
            // sent to the chooser.
            val targetString = targetText.text.toString()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.technical_information)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, targetString)
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.send)))
        }
    }

    override fun onStop() {
        super.onStop()
        // isSpeaking is checked so stop only runs during an utterance; shutdown then releases each
        // engine, and a later speak click builds a new one.
        if (sourceTTS.isSpeaking) {
            sourceTTS.stop()
        }
        sourceTTS.shutdown()
        if (targetTTS.isSpeaking) {
            targetTTS.stop()
        }
        targetTTS.shutdown()
    }

    override fun onDestroy() {
        // Repeats the onStop release for both engines before super.onDestroy is called.
        if (sourceTTS.isSpeaking) {
            sourceTTS.stop()
        }
        sourceTTS.shutdown()
        if (targetTTS.isSpeaking) {
            targetTTS.stop()
        }
        targetTTS.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation opens TextHistoryListActivity with the flags set below. The item is then
        // still passed to super, whose result is returned for every item.
        if (item.itemId == android.R.id.home) {
            val intentToTranslator =
                Intent(this@TextHistoryActivity, TextHistoryListActivity::class.java)
            intentToTranslator.flags = 67108864
            startActivity(intentToTranslator)
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
