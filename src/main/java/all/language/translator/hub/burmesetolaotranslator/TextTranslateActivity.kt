/*
 * Runs a text translation screen: the user types or pastes text, and translateText hands the
 * trimmed input to a TranslateTask on a background thread while the progress bar shows. Language
 * names, codes and locale codes live in shared AppState fields (imported as LanguageCodes);
 * onCreate reads them into the labels and two TextToSpeech engines, one per side. The swap button
 * exchanges each source/target pair, rebuilds both engines and retranslates. Engines are released
 * in onStop and onDestroy, and the speak cards replace them with fresh instances on each click.
 */
package all.language.translator.hub.burmesetolaotranslator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import app.translate.speech.BackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import database.DatabaseAdapter
import app.translate.speech.MainHandler
import app.translate.speech.TtsInitListener2
import app.translate.speech.TtsLocaleInitListener
import translation.TranslateTask
import com.google.android.material.snackbar.Snackbar
import app.translate.speech.AppState as LanguageCodes
import common.NetworkUtils
import java.util.Locale

/**
 * Acts as its own click listener for all eight controls wired in onCreate, so every user action
 * goes through onClick.
 */
class TextTranslateActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var toolbar: Toolbar
    lateinit var progressBar: ProgressBar
    lateinit var sourceText: EditText
    lateinit var cardSourceSpeak: CardView
    lateinit var cardPaste: CardView
    lateinit var cardClear: CardView
    lateinit var cardTargetSpeak: CardView
    lateinit var cardCopy: CardView
    lateinit var cardShare: CardView
    lateinit var targetText: TextView
    lateinit var sourceLanguage: TextView
    lateinit var targetLanguage: TextView
    lateinit var swapButton: ImageView
    lateinit var translateButton: Button

    /**
     * Engine for the source side, built with the source locale in onCreate and swap, and replaced
     * by the source speak card.
     */
    lateinit var tts: TextToSpeech
    lateinit var ttsTarget: TextToSpeech
    lateinit var databaseAdapter: DatabaseAdapter
    /**
     * Registered with onBackPressedDispatcher in onCreate using this activity as lifecycle owner,
     * so it is removed when the activity is destroyed.
     */
    val backCallback = BackPressedCallback(this, 14)
    /**
     * Looper.myLooper() is read while the activity is constructed, so the handler is bound to that
     * thread's looper; the !! throws if that thread has none.
     */
    val handler = MainHandler(this, Looper.myLooper()!!, 3)

    /**
     * Dispatches on view id; an id not listed here falls through and does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.cardSourceSpeak) {
            // The old source engine is shut down before it is replaced, so its resources are
            // released; whatever follows initialization of the new one is handled in
            // TtsInitListener2, given argument 1.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener2(this, 1))
        } else if (view.id == R.id.cardPaste) {
            try {
                // An empty clipboard throws here: a null service or null primary clip fails the
                // !!, and a clip with no items makes getItemAt(0) fail. The outer catch turns all
                // of these into the nothing-to-paste message.
                val clipboard: ClipboardManager? = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val abc = clipboard!!.primaryClip
                val item = abc!!.getItemAt(0)
                // Pasted text replaces the whole field rather than being inserted at the cursor.
                sourceText.setText(item.text.toString())
                // This checks the trimmed length, so whitespace-only pasted text never reaches
                // translateText as an empty string after trimming.
                if (sourceText.text.toString().trim { it <= ' ' }.length > 0) {
                    if (NetworkUtils.isOnline(this@TextTranslateActivity)) {
                        try {
                            val data = sourceText.text.toString().trim { it <= ' ' }
                            translateText(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Snackbar.make(
                            view,
                            getString(R.string.connect_to_internet), Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Snackbar.make(
                        view,
                        getString(R.string.enter_a_word_or_phrase), Snackbar.LENGTH_SHORT
                    ).show()
                }
            } catch (ex: Exception) {
                Snackbar.make(view, getString(R.string.nothing_to_paste), Snackbar.LENGTH_SHORT).show()
            }
        } else if (view.id == R.id.cardClear) {
            // Clears both panes only; the chosen languages and the speech engines stay as they
            // are.
            sourceText.setText("")
            targetText.text = ""
        } else if (view.id == R.id.cardTargetSpeak) {
            ttsTarget.shutdown()
            ttsTarget = TextToSpeech(this, TtsInitListener2(this, 0))
        } else if (view.id == R.id.cardCopy) {
            // Checks the untrimmed length, so whitespace-only output is still copied; only truly
            // empty text gives the nothing-to-copy message.
            if (targetText.text.toString().length > 0) {
                val clipboard: ClipboardManager? = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val clip: ClipData = ClipData.newPlainText("key", targetText.text.toString())
                clipboard!!.setPrimaryClip(clip)
                Snackbar.make(view, getString(R.string.copied), Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(view, resources.getString(R.string.nothing_to_copy), Snackbar.LENGTH_SHORT).show()
            }
        } else if (view.id == R.id.cardShare) {
            // Shares whatever the target view holds, including empty text, through a system
            // chooser.
            var sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody: String = targetText.text.toString()
            val shareSub: String = resources.getString(R.string.translated_message)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)))
        } else if (view.id == R.id.swapButton) {
            val rotate = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate)
            swapButton.startAnimation(rotate)
            // Each pair is swapped by concatenating and splitting, without a temporary
            LanguageCodes.sourceLanguageName = LanguageCodes.sourceLanguageName.plus(LanguageCodes.targetLanguageName)
            LanguageCodes.targetLanguageName = LanguageCodes.sourceLanguageName.substring(0, LanguageCodes.sourceLanguageName.length - LanguageCodes.targetLanguageName.length)
            LanguageCodes.sourceLanguageName = LanguageCodes.sourceLanguageName.substring(LanguageCodes.targetLanguageName.length)
            sourceLanguage.text = LanguageCodes.sourceLanguageName
            targetLanguage.text = LanguageCodes.targetLanguageName
            LanguageCodes.sourceLanguageCode = LanguageCodes.sourceLanguageCode.plus(LanguageCodes.targetLanguageCode)
            LanguageCodes.targetLanguageCode = LanguageCodes.sourceLanguageCode.substring(0, LanguageCodes.sourceLanguageCode.length - LanguageCodes.targetLanguageCode.length)
            LanguageCodes.sourceLanguageCode = LanguageCodes.sourceLanguageCode.substring(LanguageCodes.targetLanguageCode.length)
            LanguageCodes.sourceLocaleCode = LanguageCodes.sourceLocaleCode.plus(LanguageCodes.targetLocaleCode)
            LanguageCodes.targetLocaleCode = LanguageCodes.sourceLocaleCode.substring(0, LanguageCodes.sourceLocaleCode.length - LanguageCodes.targetLocaleCode.length)
            LanguageCodes.sourceLocaleCode = LanguageCodes.sourceLocaleCode.substring(LanguageCodes.targetLocaleCode.length)
            // Locales are built from the already swapped locale codes, so the source engine speaks
            // the new source language.
            val locale = Locale(LanguageCodes.sourceLocaleCode)
            val locale2 = Locale(LanguageCodes.targetLocaleCode)
            // Both engines are rebuilt so each starts with its swapped locale; listener arguments
            // 0 and 1 keep the same source/target order as onCreate.
            tts.shutdown()
            ttsTarget.shutdown()
            tts = TextToSpeech(this, TtsLocaleInitListener(this, locale, 0))
            ttsTarget = TextToSpeech(this, TtsLocaleInitListener(this, locale2, 1))
            // Here the check is on the trimmed text too, like the translate button, which
            // requires non-blank content.
            if (sourceText.text.toString().trim { it <= ' ' }.length > 0) {
                // A swap retranslates the current text at once, so the target pane matches the new
                // direction.
                if (NetworkUtils.isOnline(this@TextTranslateActivity)) {
                    val data = sourceText.text.toString().trim { it <= ' ' }
                    translateText(data)
                } else {
                    Snackbar.make(view, getString(R.string.connect_to_internet), Snackbar.LENGTH_SHORT).show()
                }
            } else {
                Snackbar.make(view, getString(R.string.enter_a_word_or_phrase), Snackbar.LENGTH_SHORT).show()
            }
        } else if (view.id == R.id.translateButton) {
            if (sourceText.text.toString().trim { it <= ' ' }.length > 0) {
                // Same gate as the swap path: only non-blank input while online reaches
                // translateText.
                if (NetworkUtils.isOnline(applicationContext)) {
                    val data = sourceText.text.toString().trim { it <= ' ' }
                    translateText(data)
                } else {
                    Snackbar.make(view, getString(R.string.connect_to_internet), Snackbar.LENGTH_SHORT).show()
                }
            } else {
                Snackbar.make(view, getString(R.string.enter_a_word_or_phrase), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Views are looked up before listeners are attached, and the shared language state is read
     * last to fill the labels and build both engines.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.text_translate)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Instantiating database adapter class
        databaseAdapter = DatabaseAdapter(this)
        progressBar = findViewById(R.id.progressBar)
        sourceText = findViewById(R.id.sourceText)
        cardSourceSpeak = findViewById(R.id.cardSourceSpeak)
        cardPaste = findViewById(R.id.cardPaste)
        cardClear = findViewById(R.id.cardClear)
        cardTargetSpeak = findViewById(R.id.cardTargetSpeak)
        cardCopy = findViewById(R.id.cardCopy)
        cardShare = findViewById(R.id.cardShare)
        targetText = findViewById(R.id.targetText)
        sourceLanguage = findViewById(R.id.sourceLanguage)
        targetLanguage = findViewById(R.id.targetLanguage)
        swapButton = findViewById(R.id.swapButton)
        translateButton = findViewById(R.id.translateButton)
        cardSourceSpeak.setOnClickListener(this)
        cardPaste.setOnClickListener(this)
        cardClear.setOnClickListener(this)
        cardTargetSpeak.setOnClickListener(this)
        cardCopy.setOnClickListener(this)
        cardShare.setOnClickListener(this)
        swapButton.setOnClickListener(this)
        translateButton.setOnClickListener(this)
        sourceText.setText("")
        targetText.text = ""
        // Lets the read-only target view scroll when a translation is longer than its visible
        // area.
        targetText.movementMethod = ScrollingMovementMethod()
        sourceLanguage.text = LanguageCodes.sourceLanguageName
        targetLanguage.text = LanguageCodes.targetLanguageName
        val locale = Locale(LanguageCodes.sourceLocaleCode)
        val locale2 = Locale(LanguageCodes.targetLocaleCode)
        // The source engine gets listener argument 0 and the target engine 1; swap keeps this
        // pairing.
        tts = TextToSpeech(this, TtsLocaleInitListener(this, locale, 0))
        ttsTarget = TextToSpeech(this, TtsLocaleInitListener(this, locale2, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_text_translation, menu)
        return true
    }

    /**
     * Stops any speech on each engine before shutting it down, and does both before the superclass
     * teardown.
     */
    override fun onDestroy() {
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        if (ttsTarget.isSpeaking) {
            ttsTarget.stop()
        }
        ttsTarget.shutdown()
        super.onDestroy()
    }

    /**
     * History and home both start their screen with FLAG_ACTIVITY_CLEAR_TOP, so an instance
     * already in the back stack is brought forward and activities above it are finished. The
     * returned value comes from onContextItemSelected, not a fixed true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.bt_history) {
            val hostActivI = Intent(this@TextTranslateActivity, TextHistoryListActivity::class.java)
            hostActivI.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(hostActivI)
        } else if (id == android.R.id.home) {
            val hostActivI = Intent(this@TextTranslateActivity, MainActivity::class.java)
            hostActivI.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(hostActivI)
        }
        return onContextItemSelected(item)
    }

    /**
     * Both engines are released whenever the screen stops, so later speech depends on the speak
     * cards or swap creating new engines.
     */
    override fun onStop() {
        super.onStop()
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        if (ttsTarget.isSpeaking) {
            ttsTarget.stop()
        }
        ttsTarget.shutdown()
    }

    /**
     * Returns at once: the bar is made visible here and the work runs in TranslateTask on a new
     * thread that is given this activity; nothing in this method hides the bar again.
     */
    fun translateText(query: String) {
        progressBar.visibility = View.VISIBLE
        val t = Thread(TranslateTask(query, 11, this))
        t.start()
    }

    companion object {
        const val idleState = 0
    }
}
