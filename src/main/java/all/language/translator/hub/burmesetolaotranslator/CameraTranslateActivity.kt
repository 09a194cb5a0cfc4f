/*
 * Translation screen where the user types text or captures an image, then translates the text on a
 * background thread running TranslateTask while a progress bar is visible. Language names,
 * language codes and locale codes are read from and written to the shared static fields of
 * LanguageCodes, so a swap here changes them for any other code that reads them. A TextToSpeech
 * engine for the target locale is created in onCreate and rebuilt on each swap or speaker tap,
 * with the old engine shut down first. onStop and onDestroy stop any speech and shut the engine
 * down.
 */
package all.language.translator.hub.burmesetolaotranslator

import translation.TranslateTask
import app.translate.speech.SpeechResultCallback
import app.translate.speech.AppState as LanguageCodes
import common.NetworkUtils
import database.DatabaseAdapter
import imagepicker.ImagePicker
import imageprovider.ImageSource
import app.translate.speech.NavigationCallback
import app.translate.speech.TtsInitListener
import app.translate.speech.TtsVisibilityListener
import app.translate.speech.MainHandler
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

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
import androidx.activity.result.contract.ActivityResultContracts
import app.translate.speech.BackPressedCallback

import java.util.Locale

class CameraTranslateActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var toolbar: Toolbar
    lateinit var helper: DatabaseAdapter
    lateinit var progressBar: ProgressBar
    lateinit var sourcetext: EditText
    private lateinit var cardsourceimage: CardView
    lateinit var cardtargetspear: CardView
    private lateinit var cardcopy: CardView
    private lateinit var cardshare: CardView
    private lateinit var cardclear: CardView
    lateinit var targettext: TextView
    private lateinit var sourcelanguage: TextView
    private lateinit var targetlanguage: TextView
    private lateinit var swap: ImageView
    lateinit var tts: TextToSpeech
    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SpeechResultCallback(8, this)
    )
    private val backPressedCallback = BackPressedCallback(this, 3)
    /**
     * Built on the constructing thread's looper. The !! throws if that thread has no looper.
     */
    val handler = MainHandler(this, Looper.myLooper()!!, 0)

    /**
     * Dispatches on the clicked view's id. The translate check stands alone, but its id matches
     * none of the later branches, so only one action runs per click.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btnTranslate) {
            // The predicate strips every char up to and including the space character, as
            // String.trim does. Input made only of spaces or control characters counts as empty
            // and shows msg_write.
            if (sourcetext.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (NetworkUtils.isOnline(this)) {
                    val text = sourcetext.text.toString().trim { it <= ' ' }
                    progressBar.visibility = ProgressBar.VISIBLE
                    // Translation runs off the main thread. The progress bar is made visible
                    // before the thread starts, so it is already showing when the task begins.
                    Thread(TranslateTask(text, 8, this)).start()
                } else {
                    Snackbar.make(view, getString(R.string.msg_internet_connection), Snackbar.LENGTH_SHORT).show()

                }
            } else {
                Snackbar.make(view, getString(R.string.msg_write), Snackbar.LENGTH_SHORT).show()
            }}

        if (view.id == R.id.cardClear) {
            sourcetext.setText("")
            targettext.setText("")
        } else if (view.id == R.id.cardTargetSpeaker) {
            // Only one engine is held at a time: the current one is shut down before its
            // replacement is created. Whatever happens next depends on TtsInitListener's init
            // callback.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener(this, defaultState))
        } else if (view.id == R.id.cardCopy) {
            if (targettext.text.toString().isNotEmpty()) {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("key", targettext.text.toString())
                clipboardManager.setPrimaryClip(clipData)
                Snackbar.make(view, getString(R.string.msg_copy), Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(
                    view,
                    resources.getString(R.string.label_copy_error), Snackbar.LENGTH_SHORT
                ).show()
            }
        } else if (view.id == R.id.cardShare) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.label_home))
            intent.putExtra(Intent.EXTRA_TEXT, targettext.text.toString())
            startActivity(Intent.createChooser(intent, resources.getString(R.string.str_share)))
        } else if (view.id == R.id.btnSwap) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.roatate360)
            swap.startAnimation(animation)
            // Each pair is swapped in place by concatenating and splitting again
            LanguageCodes.sourceLanguageName = (LanguageCodes.sourceLanguageName + LanguageCodes.targetLanguageName)
            LanguageCodes.targetLanguageName = (LanguageCodes.sourceLanguageName.substring(0, LanguageCodes.sourceLanguageName.length - LanguageCodes.targetLanguageName.length))
            LanguageCodes.sourceLanguageName = (LanguageCodes.sourceLanguageName.substring(LanguageCodes.targetLanguageName.length))
            sourcelanguage.text = (LanguageCodes.sourceLanguageName)
            targetlanguage.text = (LanguageCodes.targetLanguageName)
            // The same concatenate-and-split swap is applied to the language codes, and next to
            // the locale codes, so all three pairs stay consistent.
            LanguageCodes.sourceLanguageCode = (LanguageCodes.sourceLanguageCode + LanguageCodes.targetLanguageCode)
            LanguageCodes.targetLanguageCode = (LanguageCodes.sourceLanguageCode.substring(0, LanguageCodes.sourceLanguageCode.length - LanguageCodes.targetLanguageCode.length))
            LanguageCodes.sourceLanguageCode = (LanguageCodes.sourceLanguageCode.substring(LanguageCodes.targetLanguageCode.length))
            LanguageCodes.sourceLocaleCode = (LanguageCodes.sourceLocaleCode + LanguageCodes.targetLocaleCode)
            LanguageCodes.targetLocaleCode = LanguageCodes.sourceLocaleCode.substring(0, LanguageCodes.sourceLocaleCode.length - LanguageCodes.targetLocaleCode.length)
            LanguageCodes.sourceLocaleCode = LanguageCodes.sourceLocaleCode.substring(LanguageCodes.targetLocaleCode.length)
            // The rebuilt engine uses the new target locale, which was the source locale before
            // the swap.
            val locale = Locale(LanguageCodes.targetLocaleCode)
            tts.shutdown()
            tts = TextToSpeech(this, TtsVisibilityListener(this, locale, defaultState))
            // After a swap, the unchanged source text is retranslated in the new direction, with
            // the same empty and offline checks as the translate button. The target text is not
            // moved into the source field.
            if (sourcetext.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (NetworkUtils.isOnline(this)) {
                    val text = sourcetext.text.toString().trim { it <= ' ' }
                    progressBar.visibility = ProgressBar.VISIBLE
                    Thread(TranslateTask(text, 8, this)).start()
                } else {
                    Snackbar.make(view, getString(R.string.msg_internet_connection), Snackbar.LENGTH_SHORT).show()

                }
            } else {
                Snackbar.make(view, getString(R.string.msg_write), Snackbar.LENGTH_SHORT).show()
            }
        } else if (view.id == R.id.cardSourceImage) {
            // The source field is cleared before the camera opens, so the previous input does not
            // remain while the new capture is processed.
            sourcetext.setText("")
            val imagePicker = ImagePicker(this)
            imagePicker.allowCompression = true
            imagePicker.source = ImageSource.CAMERA
            // Captured images are limited to 720 by 1080 pixels. maxFileSize is 1024 * 1024 =
            // 1,048,576 bytes, and compression is allowed.
            imagePicker.maxWidth = 720
            imagePicker.maxHeight = 1080
            imagePicker.maxFileSize = 1024 * 1024L
            imagePicker.launch(NavigationCallback(this, defaultState))
        }
    }

    /**
     * Views must be looked up before listeners are attached and before the TTS engine is created,
     * because the listeners and the engine callback receive this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera_translate)

        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.use_camera)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // Binding the callback to this lifecycle owner removes it automatically when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, this.backPressedCallback)
        helper = DatabaseAdapter(this)
        progressBar = findViewById(R.id.progressBar)
        sourcetext = findViewById(R.id.sourceText)
        cardsourceimage = findViewById(R.id.cardSourceImage)
        cardtargetspear = findViewById(R.id.cardTargetSpeaker)
        cardcopy = findViewById(R.id.cardCopy)
        cardclear = findViewById(R.id.cardClear)
        cardshare = findViewById(R.id.cardShare)
        cardsourceimage.setOnClickListener(this)
        cardtargetspear.setOnClickListener(this)
        cardcopy.setOnClickListener(this)
        cardclear.setOnClickListener(this)
        cardshare.setOnClickListener(this)
        targettext = findViewById(R.id.targetText)
        sourcelanguage = findViewById(R.id.sourceLanguage)
        targetlanguage = findViewById(R.id.targetLanguage)

        swap = findViewById(R.id.btnSwap) as ImageView
        val btnTranslate = findViewById<Button>(R.id.btnTranslate)
        btnTranslate.setOnClickListener(this)
        swap.setOnClickListener(this)

        val btnTranslateNew = findViewById(R.id.btnTranslate) as Button
        btnTranslateNew.setOnClickListener(this)
        swap.setOnClickListener(this)
        // Both text fields start empty on every create, so no text is carried over from a previous
        // instance.
        sourcetext.setText("")
        targettext.setText("")
        // Lets a long translation scroll inside the TextView instead of being cut off.
        targettext.movementMethod = ScrollingMovementMethod()
        sourcelanguage.text = (LanguageCodes.sourceLanguageName)
        targetlanguage.text = (LanguageCodes.targetLanguageName)
        // The initial engine is built for whatever target locale is currently held in the shared
        // state.
        val locale = Locale(LanguageCodes.targetLocaleCode)
        tts = TextToSpeech(this, TtsVisibilityListener(this, locale, defaultState))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // Any speech in progress is stopped before shutdown so the engine releases its resources
        // after playback has ended.
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing TextHistoryListActivity in the
        // task, finishing the activities above it, instead of stacking a new copy.
        if (id == R.id.main_menu_histroy) {
            val openHistoryList = Intent(this, TextHistoryListActivity::class.java)
            openHistoryList.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(openHistoryList)
        } else if (id == android.R.id.home) {
            val intent = Intent(this@CameraTranslateActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)

        }
        return super.onContextItemSelected(item)
    }

    override fun onStop() {
        // The engine is shut down whenever the screen stops being visible, not only when it is
        // destroyed.
        super.onStop()
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
    }

    companion object {
        /**
         * Passed unchanged as the last argument to TtsInitListener, TtsVisibilityListener and
         * NavigationCallback.
         */
        const val defaultState = 0
    }
}
