/*
 * Runs a speech-and-text translation screen where the user dictates or types source text, starts a
 * translation, and can copy, share, clear, swap languages or rebuild the speech engine. onCreate
 * binds the views and sends every click to onClick, which branches on the view id. Language names,
 * codes and locale codes are read from and written to the shared LanguageCodes object, so a swap
 * changes state held outside this activity. Translation runs as a TranslateTask on a new thread,
 * and speech recognition results come back through the SpeechResultCallback registered on
 * speechLauncher.
 */
package all.language.translator.hub.burmesetolaotranslator

import translation.TranslateTask
import app.translate.speech.SpeechResultCallback
import app.translate.speech.AppState as LanguageCodes
import common.NetworkUtils
import database.DatabaseAdapter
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
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import app.translate.speech.BackPressedCallback
import app.translate.speech.MainHandler
import app.translate.speech.TtsInitListener
import app.translate.speech.TtsVisibilityListener
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import com.google.android.material.snackbar.Snackbar

/**
 * Implements View.OnClickListener itself, so one onClick method serves all seven clickable views
 * registered in onCreate.
 */
class VoiceTranslateActivity  : AppCompatActivity(), View.OnClickListener
{
    // Database helper created in onCreate with this activity as context; no other method of this
    // class reads it.
    lateinit var history: DatabaseAdapter
    lateinit var sourcetext: EditText
    lateinit var cardsourcespeak: CardView
    lateinit var cardtargetspeak: CardView
    lateinit var cardcopy: CardView
    lateinit var cardshare: CardView
    lateinit var cardclear: CardView
    lateinit var targettext: TextView
    lateinit var sourcelanguage: TextView
    lateinit var targetlanguage: TextView
    lateinit var translate: Button
    lateinit var swap: ImageView
    lateinit var progressBar: ProgressBar
    // A swap or a click on the target speak card shuts this engine down and then reassigns it, so
    // any reference kept to the old instance points at a shut-down engine.
    lateinit var tts: TextToSpeech
    lateinit var toolbar: Toolbar
    // Registered in a field initializer because the Activity Result API requires registration
    // before the activity is started. Results from the recognizer launched in onClick are handed
    // to SpeechResultCallback.
    val speechLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechResultCallback(13, this))
    // Added to onBackPressedDispatcher in onCreate, tied to this activity's lifecycle.
    val backPressedCallback = BackPressedCallback(this, 16)
    // Bound to the looper of the thread that constructs the activity; the !! throws if that thread
    // has no looper.
    val speechHandler = MainHandler(this, Looper.myLooper()!!, 5)

    companion object
    {
        // @JvmField exposes the constant to Java callers as a plain static field with no getter.
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    // Order matters here. The toolbar must be set as the support action bar before
    // supportActionBar is read, and every lateinit view must be bound before listeners or text are
    // set on it.
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voice_translate_activity)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.speech_to_translated_text)
        setSupportActionBar(toolbar)

        if (supportActionBar != null)
        {
            // Shows the up arrow; its clicks arrive in onOptionsItemSelected.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }

        // Passing this as the lifecycle owner removes the callback automatically when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        history = DatabaseAdapter(this)
        progressBar = findViewById(R.id.progress_main)
        sourcetext = findViewById(R.id.input_text)
        cardsourcespeak = findViewById(R.id.card_main_speak)
        cardtargetspeak = findViewById(R.id.card_text_speak)
        cardcopy = findViewById(R.id.card_text_copy)
        cardclear = findViewById(R.id.card_text_clear)
        cardshare = findViewById(R.id.card_text_share)
        targettext = findViewById(R.id.detected_text)
        sourcelanguage = findViewById(R.id.source_lang_name)
        targetlanguage = findViewById(R.id.detected_lang_name)
        swap = findViewById(R.id.swap_btn)
        translate = findViewById(R.id.translate_btn)
        cardsourcespeak.setOnClickListener(this)
        cardtargetspeak.setOnClickListener(this)
        cardcopy.setOnClickListener(this)
        cardclear.setOnClickListener(this)
        cardshare.setOnClickListener(this)
        swap.setOnClickListener(this)
        translate.setOnClickListener(this)
        // The screen always starts with empty source and result fields, whatever saved state
        // exists.
        sourcetext.setText("")
        targettext.text = ""
        // Lets long results scroll inside the TextView.
        targettext.movementMethod = ScrollingMovementMethod()
        sourcelanguage.text = LanguageCodes.sourceLanguageName
        targetlanguage.text = LanguageCodes.targetLanguageName
        // The listener is given the current target locale. The locale is fixed when the engine is
        // created, so a language change needs a new engine.
        tts = TextToSpeech(this, TtsVisibilityListener(this, Locale(LanguageCodes.targetLocaleCode), 2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.text_to_text_menu, menu)
        return true
    }

    // Stops any speech in progress, then releases the engine before the superclass tears down.
    override fun onDestroy()
    {
        if (tts.isSpeaking)
        {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    // Both branches start an activity with FLAG_ACTIVITY_CLEAR_TOP, which pops the activities
    // above an existing instance of the target instead of stacking a new one. For every item, the
    // return value comes from onContextItemSelected.
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        val itemId = item.itemId
        if (itemId == R.id.menu_textHistory)
        {
            val intent = Intent(this, TextHistoryListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        else if (itemId == 16908332) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
        return onContextItemSelected(item)
    }

    public override fun onStop()
    {
        super.onStop()
        if (tts.isSpeaking)
        {
            tts.stop()
        }
        tts.shutdown()
    }

    // Only the seven views registered in onCreate reach here. An id that matches no branch does
    // nothing.
    override fun onClick(view: View)
    {
        if (view.id == R.id.card_main_speak)
        {
            sourcetext.setText("")
            try
            {
                // Uses the speech recognizer action and extras by their string values: a free-form
                // language model, the source locale code as the language, and a localized prompt.
                val speakIntent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                speakIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                speakIntent.putExtra("android.speech.extra.LANGUAGE", LanguageCodes.sourceLocaleCode)
                speakIntent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_to_text_speak))
                speechLauncher.launch(speakIntent)
            }
            catch (e2: Exception)
            {
                // Launch failures, such as ActivityNotFoundException when no recognizer is
                // installed, are printed and otherwise ignored.
                e2.printStackTrace()
            }
        }
        else if (view.id == R.id.card_text_speak)
        {
            // The old engine is released first and a new one is built. TtsInitListener gets this
            // activity and is called when the new engine finishes initializing.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener(this, 2))
        }
        else
        {
            var snackbar: Snackbar
            if (view.id == R.id.card_text_copy)
            {
                // Only a non-empty result is copied; an empty result shows the text_none message
                // instead.
                if ((targettext.text.toString()).length > 0)
                {
                    (getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("key", targettext.text.toString()))
                    snackbar = Snackbar.make(view, getString(R.string.copy_after_Translation), Snackbar.LENGTH_SHORT)
                }
                else
                {
                    snackbar = Snackbar.make(view, resources.getString(R.string.text_none), Snackbar.LENGTH_SHORT)
                }
                snackbar.show()
            }
            else if (view.id == R.id.card_text_clear)
            {
                sourcetext.setText("")
                targettext.text = ""
            }
            else if (view.id == R.id.card_text_share)
            {
                // Sends the result as plain text, with the app name as subject, through a chooser
                // so the user picks the receiving app. An empty result is shared as empty text.
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.type = "text/plain"
                shareIntent.putExtra("android.intent.extra.SUBJECT", resources.getString(R.string.app_name))
                shareIntent.putExtra("android.intent.extra.TEXT", targettext.text.toString())
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.send)))
            }
            else if (view.id == R.id.swap_btn)
            {
                // The animation is only visual; the swap itself runs synchronously below.
                val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.swap_anim)
                swap.startAnimation(rotateAnim)
                // Each pair is swapped by concatenating both values and cutting them apart again.
                LanguageCodes.sourceLanguageName += LanguageCodes.targetLanguageName
                // Worked example: with source "Burmese" and target "Lao", source first becomes
                // "BurmeseLao" (10 characters). Target then takes the first 10 - 3 = 7 characters,
                // "Burmese", and source drops those 7 to leave "Lao".
                LanguageCodes.targetLanguageName = LanguageCodes.sourceLanguageName.substring(0, LanguageCodes.sourceLanguageName.length - LanguageCodes.targetLanguageName.length)
                LanguageCodes.sourceLanguageName = LanguageCodes.sourceLanguageName.substring(LanguageCodes.targetLanguageName.length)
                // Names, codes and locale codes are swapped as three separate pairs. All three
                // must move together, or the source and target values will disagree.
                sourcelanguage.text = LanguageCodes.sourceLanguageName
                targetlanguage.text = LanguageCodes.targetLanguageName
                LanguageCodes.sourceLanguageCode += LanguageCodes.targetLanguageCode
                LanguageCodes.targetLanguageCode = LanguageCodes.sourceLanguageCode.substring(0, LanguageCodes.sourceLanguageCode.length - LanguageCodes.targetLanguageCode.length)
                LanguageCodes.sourceLanguageCode = LanguageCodes.sourceLanguageCode.substring(LanguageCodes.targetLanguageCode.length)
                LanguageCodes.sourceLocaleCode += LanguageCodes.targetLocaleCode
                LanguageCodes.targetLocaleCode = LanguageCodes.sourceLocaleCode.substring(0, LanguageCodes.sourceLocaleCode.length - LanguageCodes.targetLocaleCode.length)
                LanguageCodes.sourceLocaleCode = LanguageCodes.sourceLocaleCode.substring(LanguageCodes.targetLocaleCode.length)
                // The target locale has just changed, so the engine is rebuilt with the new target
                // locale.
                tts.shutdown()
                tts = TextToSpeech(this, TtsVisibilityListener(this, Locale(LanguageCodes.targetLocaleCode), 2))
                val s: String
                // After a swap, input that is not blank is translated again in the new direction.
                // Blank input or no network only shows a snackbar.
                if ((sourcetext.text.toString()).trim { it <= ' ' }.length > 0)
                {
                    if (NetworkUtils.isOnline(this))
                    {
                        s = sourcetext.text.toString()
                        // Skip leading and trailing characters up to ' '.
                        var actualLength2 = s.length - 1
                        var beginIndex2 = 0
                        var f2 = false
                        while (beginIndex2 <= actualLength2)
                        {
                            var charAtIndex = if (!f2) beginIndex2 else actualLength2
                            val isWhitespaceOrEmpty = s[charAtIndex] <= ' '
                            if (!f2)
                            {
                                if (!isWhitespaceOrEmpty)
                                {
                                    f2 = true
                                }
                                else
                                {
                                    beginIndex2++
                                }
                            }
                            else
                            {
                                if (!isWhitespaceOrEmpty)
                                {
                                    break
                                }
                                actualLength2--
                            }
                        }

                        val text2 = s.substring(beginIndex2, actualLength2 + 1)

                        // The progress state is set on the main thread before the worker starts,
                        // because views may only be changed on the main thread.
                        progressBar.visibility = 0
                        // Translation runs off the main thread. TranslateTask receives the trimmed
                        // text and this activity.
                        Thread(TranslateTask(text2, 13, this)).start()
                    }
                    else
                    {
                        Snackbar.make(view, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show()
                    }
                }
                else
                {
                    Snackbar.make(view, getString(R.string.type_text), Snackbar.LENGTH_SHORT).show()
                }
            }
            else if (view.id == R.id.translate_btn)
            {
                // An empty input leaves actualLength at -1, so the loop is skipped. subSequence(0,
                // 0) is then empty, which leads to the type_text snackbar.
                val s = sourcetext.text.toString()
                // Skip leading and trailing characters up to ' '.
                var actualLength = s.length - 1
                var beginIndex = 0
                var f = false
                while (beginIndex <= actualLength)
                {
                    val endIndex = if (!f) beginIndex else actualLength
                    val isWhitespaceOrEmpty = s[endIndex] <= ' '
                    if (!f)
                    {
                        if (!isWhitespaceOrEmpty)
                        {
                            f = true
                        }
                        else
                        {
                            beginIndex++
                        }
                    }
                    else
                    {
                        if (!isWhitespaceOrEmpty)
                        {
                            break
                        }
                        actualLength--
                    }
                }
                // For example, "   " trims to empty and is rejected here before any network check.
                if (s.subSequence(beginIndex, actualLength + 1).toString().length > 0)
                {
                    if (NetworkUtils.isOnline(this))
                    {
                        // The input is read and trimmed again. The result matches the trimmed s
                        // checked above, because both run in the same main-thread call.
                        val q = sourcetext.text.toString()
                        var actualLength = q.length - 1
                        var beginIndex = 0
                        var f = false
                        while (beginIndex <= actualLength)
                        {
                            val endIndex = if (!f) beginIndex else actualLength
                            val isWhitespaceOrEmpty = q[endIndex] <= ' '
                            if (!f)
                            {
                                if (!isWhitespaceOrEmpty)
                                {
                                    f = true
                                }
                                else
                                {
                                    beginIndex++
                                }
                            }
                            else
                            {
                                if (!isWhitespaceOrEmpty)
                                {
                                    break
                                }
                                actualLength--
                            }
                        }
                        val text = q.substring(beginIndex, actualLength + 1)
                        progressBar.visibility = 0
                        // Same background translation as in the swap branch, with the same
                        // arguments.
                        Thread(TranslateTask(text, 13, this)).start()
                    }
                    else
                    {
                        // Shown only when the input is not blank but NetworkUtils reports no
                        // connection.
                        snackbar = Snackbar.make(view, getString(R.string.no_internet), Snackbar.LENGTH_SHORT)
                        snackbar.show()
                    }
                }
                else
                {
                    // Shown when the trimmed input is empty.
                    snackbar = Snackbar.make(view, getString(R.string.type_text), Snackbar.LENGTH_SHORT)
                    snackbar.show()
                }
            }
        }
    }
}
