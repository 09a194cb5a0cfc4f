package all.language.translator.hub.burmesetolaotranslator

import translation.TranslateTask

import app.translate.speech.AppState as LanguageCodes
import common.NetworkUtils
import com.google.mlkit.vision.text.TextRecognition

import androidx.appcompat.app.AlertDialog

import database.DatabaseAdapter

import com.google.android.gms.tasks.TaskExecutors

import imagepicker.ImagePicker

import imageprovider.ImageSource

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import app.translate.speech.BackPressedCallback

import app.translate.speech.ImagePickerCallback
import app.translate.speech.MainHandler
import app.translate.speech.ResultTextHandler
import app.translate.speech.TtsInitListener
import app.translate.speech.TtsVisibilityListener

import com.google.mlkit.vision.common.InputImage

import app.translate.speech.SpeechResultCallback

import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import androidx.appcompat.app.AppCompatActivity

import java.io.IOException
import java.util.Locale

import com.google.android.material.snackbar.Snackbar
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly

/**
 * Screen that translates text typed in or read from a picked image. Picking an image from onClick
 * leads to recognizeImage, whose recognized text goes to ResultTextHandler; the translate button
 * or a swap sends the trimmed source text to TranslateTask on a new thread. Language names and
 * codes live in the shared LanguageCodes object, so a swap here changes them for every other
 * reader of that object. The tts field is replaced rather than reused whenever the target locale
 * changes or a speak tap arrives.
 */
class ImageTranslateActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED; this one serves the system photo picker used
     * from API 33 on.
     */
    val imageLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImagePickerCallback(this, 0)::onActivityResult)
    val backPressedCallback: BackPressedCallback = BackPressedCallback(this, 4)
    /**
     * Registered at construction like imageLauncher; its result goes to the same callback class
     * with a different number.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerCallback(this, 1)::onActivityResult)
    /**
     * The activity is constructed on the main thread, so Looper.myLooper() returns that thread's
     * looper here; with no looper the !! would throw.
     */
    val handler: MainHandler = MainHandler(this, Looper.myLooper()!!, 1)
    /**
     * Assigned only inside recognizeImage, just before the dialog is shown; reading it before the
     * first call throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: AlertDialog

    lateinit var cardClear: CardView
    lateinit var cardCopy: CardView
    lateinit var cardShare: CardView
    lateinit var cardSourceImage: CardView
    lateinit var cardTargetSpeak: CardView
    lateinit var progressBar: ProgressBar
    lateinit var sourceLanguage: TextView
    lateinit var sourceText: EditText
    lateinit var swapButton: ImageView
    lateinit var targetLanguage: TextView
    lateinit var targetText: TextView
    lateinit var toolbar: Toolbar
    lateinit var translationHelper: DatabaseAdapter
    /**
     * Reassigned on each swap and each speak tap and shut down in onStop and onDestroy, so it
     * refers to the most recently created engine.
     */
    lateinit var tts: TextToSpeech
    override fun onClick(view: View?) {
        // Ids that match no branch inside the card_target_speak inequality block do nothing; only
        // card_target_speak reaches the final else.
        if (view!!.id == R.id.btn_translate) {
            // trim { it <= ' ' } strips every char up to and including the space from both ends,
            // so input made only of spaces, tabs or newlines counts as empty and shows the prompt
            // instead of starting a task.
            val spanStart = sourceText.text.toString().trim { it <= ' ' }.toString()
            if (spanStart.isEmpty()) {
                Snackbar.make(view, getString(R.string.please_enter_source_text), Snackbar.LENGTH_SHORT).show()
            } else if (NetworkUtils.isOnline(this)) {
                progressBar.visibility = View.VISIBLE
                val sourceText1 = sourceText.text.toString().trim { it <= ' ' }.toString()
                // Each tap starts a fresh Thread for the translation; the progress bar is made
                // visible first so it shows while the task runs, and a second tap starts a second
                // thread.
                Thread(TranslateTask(sourceText1, 9, this)).start()
            } else {
                Snackbar.make(view, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show()
            }
        } else if (view.id == R.id.card_clear) {
            // Clears both panes; the language selection and the speech engine are left as they
            // are.
            sourceText.setText("")
            targetText.text = ""
        } else if (view.id != R.id.card_target_speak) {
            if (view.id == R.id.card_copy) {
                // Only the translated pane is copied; an empty pane is reported with a snackbar
                // instead of placing an empty clip.
                if (targetText.text.toString().isNotEmpty()) {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("key", targetText.text.toString()))
                    Snackbar.make(view, getString(R.string.copied), Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(view, resources.getString(R.string.nothing_to_copy), Snackbar.LENGTH_SHORT).show()
                }
            } else if (view.id == R.id.card_share) {
                val sendIntent = Intent()
                // Plain-text send through a chooser. Unlike the copy branch, empty target text is
                // still shared.
                sendIntent.action = "android.intent.action.SEND"
                sendIntent.type = "text/plain"
                sendIntent.putExtra("android.intent.extra.SUBJECT", resources.getString(R.string.shared_via))
                sendIntent.putExtra("android.intent.extra.TEXT", targetText.text.toString())
                startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.share)))
            } else if (view.id == R.id.swap_icon) {
                val anim = AnimationUtils.loadAnimation(this, R.anim.rotate_180)
                swapButton.startAnimation(anim)
                // Each pair is swapped by concatenating and cutting the joined string apart again
                LanguageCodes.sourceLanguageName = StringBuilder(LanguageCodes.sourceLanguageName).append(LanguageCodes.targetLanguageName).toString()
                // Worked case: source "AB" and target "CDE" join to "ABCDE" (length 5); target
                // becomes substring(0, 5 - 3) = "AB", then source becomes substring(2) = "CDE".
                // The second cut uses the new target length, which is the old source length, so
                // these lines must run in this order.
                LanguageCodes.targetLanguageName = LanguageCodes.sourceLanguageName.substring(0, LanguageCodes.sourceLanguageName.length - LanguageCodes.targetLanguageName.length)
                LanguageCodes.sourceLanguageName = LanguageCodes.sourceLanguageName.substring(LanguageCodes.targetLanguageName.length)
                sourceLanguage.text = LanguageCodes.sourceLanguageName
                targetLanguage.text = LanguageCodes.targetLanguageName
                // Codes and locale codes are swapped the same way, keeping each name, code and
                // locale in step.
                LanguageCodes.sourceLanguageCode = StringBuilder(LanguageCodes.sourceLanguageCode).append(LanguageCodes.targetLanguageCode).toString()
                LanguageCodes.targetLanguageCode = LanguageCodes.sourceLanguageCode.substring(0, LanguageCodes.sourceLanguageCode.length - LanguageCodes.targetLanguageCode.length)
                LanguageCodes.sourceLanguageCode = LanguageCodes.sourceLanguageCode.substring(LanguageCodes.targetLanguageCode.length)
                LanguageCodes.sourceLocaleCode = StringBuilder(LanguageCodes.sourceLocaleCode).append(LanguageCodes.targetLocaleCode).toString()
                LanguageCodes.targetLocaleCode = LanguageCodes.sourceLocaleCode.substring(0, LanguageCodes.sourceLocaleCode.length - LanguageCodes.targetLocaleCode.length)
                LanguageCodes.sourceLocaleCode = LanguageCodes.sourceLocaleCode.substring(LanguageCodes.targetLocaleCode.length)
                // A new engine is built for the swapped target locale; the instance it replaces is
                // shut down first.
                tts.shutdown()
                // The new engine's listener receives the swapped target locale.
                tts = TextToSpeech(this, TtsVisibilityListener(this, Locale(LanguageCodes.targetLocaleCode), 1))
                // After a swap, non-empty source text is translated again at once into the new
                // direction. This check looks at the trimmed text, like the translate button.
                if (sourceText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (NetworkUtils.isOnline(this)) {
                        val textToTranslate = sourceText.text.toString().trim { it <= ' ' }.toString()
                        progressBar.visibility = View.VISIBLE
                        Thread(TranslateTask(textToTranslate, 9, this)).start()
                    } else {
                        Snackbar.make(view, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    // With empty source text the languages are still swapped and the engine
                    // rebuilt; only the new translation is skipped.
                    Snackbar.make(view, getString(R.string.please_enter_source_text), Snackbar.LENGTH_SHORT).show()
                }
            } else if (view.id == R.id.card_source_image) {
                // The source field is emptied before either picker opens.
                sourceText.setText("")
                // API 33 and above use the system photo picker limited to images; older versions
                // use ImagePicker from the gallery with cropping, 720 by 1080 limits and a
                // maxFileSize of 1024 * 1024 = 1,048,576.
                if (Build.VERSION.SDK_INT >= 33) {
                    imageLauncher.launch(PickVisualMediaRequest.Builder().setMediaType(ImageOnly).build())
                } else {
                    val imagePicker = ImagePicker(this)
                    imagePicker.crop = true
                    imagePicker.source = ImageSource.GALLERY
                    imagePicker.maxWidth = 720
                    imagePicker.maxHeight = 1080
                    imagePicker.maxFileSize = 1024 * 1024L
                    // This handler gets number 0, while recognizeImage passes number 1 for the
                    // recognition result.
                    imagePicker.launch(ResultTextHandler(this, 0))
                }
            }
        } else {
            // Reached only for card_target_speak: the current engine is shut down and a new one
            // built with TtsInitListener, so each tap works with a fresh engine.
            tts.shutdown()
            tts = TextToSpeech(this, TtsInitListener(this, 1))
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_image_translate)
        toolbar = findViewById(R.id.toolbar_image_trans)
        toolbar.title = resources.getString(R.string.image_to_text)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.show()
        }
        // Tying the callback to this activity as lifecycle owner removes it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        translationHelper = DatabaseAdapter(this)
        progressBar = findViewById(R.id.progressBar)
        sourceText = findViewById(R.id.source_text)
        cardSourceImage = findViewById(R.id.card_source_image)
        cardTargetSpeak = findViewById(R.id.card_target_speak)
        cardCopy = findViewById(R.id.card_copy)
        cardClear = findViewById(R.id.card_clear)
        cardShare = findViewById(R.id.card_share)
        cardSourceImage.setOnClickListener(this as View.OnClickListener)
        cardTargetSpeak.setOnClickListener(this as View.OnClickListener)
        cardCopy.setOnClickListener(this as View.OnClickListener)
        cardClear.setOnClickListener(this as View.OnClickListener)
        cardShare.setOnClickListener(this as View.OnClickListener)
        targetText = findViewById(R.id.target_text)
        sourceLanguage = findViewById(R.id.source_language_text)
        targetLanguage = findViewById(R.id.target_language_text)
        swapButton = findViewById(R.id.swap_icon)
        val translateButton = findViewById<Button>(R.id.btn_translate)
        translateButton.setOnClickListener(this as View.OnClickListener)
        swapButton.setOnClickListener(this)
        // btn_translate and swap_icon get this listener more than once; a view keeps a single
        // click listener, so the repeats replace it with the same object.
        val translateBtn = findViewById<Button>(R.id.btn_translate)
        translateBtn.setOnClickListener(this)
        swapButton.setOnClickListener(this as View.OnClickListener)
        sourceText.setText("")
        targetText.text = ""
        targetText.movementMethod = ScrollingMovementMethod()
        // Labels are read from the shared LanguageCodes values, so a swap made before this screen
        // opened shows here.
        sourceLanguage.text = LanguageCodes.sourceLanguageName
        targetLanguage.text = LanguageCodes.targetLanguageName
        // First engine, built for the current target locale.
        tts = TextToSpeech(this, TtsVisibilityListener(this, Locale(LanguageCodes.targetLocaleCode), 1))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onDestroy() {
        // Any speech in progress is stopped before the engine is released.
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_favorites) {
            // Both menu targets are opened with the same flag value; other item ids start nothing.
            startActivity(Intent(this,TextHistoryListActivity::class.java).setFlags(67108864))
        } else if (itemId == android.R.id.home) {
            startActivity(Intent(this, MainActivity::class.java).setFlags(67108864))
        }
        return onContextItemSelected(item)
    }

    /**
     * The engine is released whenever the screen stops; a later speak tap or swap builds a new
     * one.
     */
    override fun onStop() {
        super.onStop()
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
    }

    /**
     * Shows a cancelable progress dialog built in code, then runs ML Kit's Latin text recognizer
     * on the image at uri. Recognition is asynchronous: the success result goes through
     * SpeechResultCallback to ResultTextHandler and failures to ImagePickerCallback. uri must be
     * non-null; the !! below throws NullPointerException, which the IOException catch does not
     * take.
     */
    fun recognizeImage(uri: Uri?) {
        val message = resources.getString(R.string.recognize_image)
        // The dialog content is a horizontal row holding a spinner and a message, padded 30 pixels
        // on each side.
        val progressLayout = LinearLayout(this)

        progressLayout.orientation = LinearLayout.HORIZONTAL
        progressLayout.setPadding(30, 30, 30, 30)
        progressLayout.gravity = 17

        val progressParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressParams.gravity = 17
        progressLayout.layoutParams = progressParams

        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        // Right padding of 30 pixels keeps the spinner apart from the message text.
        progressBar.setPadding(0, 0, 30, 0)

        val progressBarParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressBarParams.gravity = 17
        progressBar.layoutParams = progressBarParams

        val progressText = TextView(this)
        progressText.text = message
        progressText.setTextColor(Color.parseColor("#000000"))
        progressText.textSize = 20f

        val progressTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressTextParams.gravity = 17
        progressText.layoutParams = progressTextParams

        progressLayout.addView(progressBar)
        progressLayout.addView(progressText)

        val builder = AlertDialog.Builder(this)
        // Cancelable, so back can close the dialog while recognition keeps running.
        builder.setCancelable(true)
        builder.setView(progressLayout)
        val dialog = builder.create()

        // window can be null; when present the dialog is sized to its content instead of the
        // default width.
        dialog.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }

        // Kept in the field so the catch below, and any other code that needs to, can dismiss it
        // after it is shown.
        progressDialog = dialog
        dialog.show()

        try {
            // Reading the file can throw IOException; then no recognition starts and the dialog is
            // dismissed in the catch.
            val image = InputImage.fromFilePath(this, uri!!)
            val breakPoint = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(image)
            val function1 = ResultTextHandler(this, 1)
            // MAIN_THREAD runs both listeners on the UI thread, so they can update views directly.
            val mainExecutor = TaskExecutors.MAIN_THREAD
            breakPoint.addOnSuccessListener(mainExecutor, SpeechResultCallback(11, function1))
            breakPoint.addOnFailureListener(mainExecutor, ImagePickerCallback(this, 2))
        } catch (e: IOException) {
            e.printStackTrace()
            progressDialog.dismiss()
        }
    }

    companion object {
        const val INITIAL_MODE: Int = 0
    }
}
