/*
 * Tests the camera and image translate screens with a test picture. Text recognized in a taken or
 * picked picture fills the source field while a progress dialog shows, and the translate button
 * then fills the target. Picker errors and cancels appear as toasts. answer takes the screen's
 * next for-result request and returns the given result code and data to it, standing in for the
 * picker.
 */
package all.language.translator.hub.burmesetolaotranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Camera and image translate: a picked picture's text is recognized, then translated. */
@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    private Intent picture;

    @Before
    public void setUp() throws Exception {
        TestSupport.startTranslationServer();
        // hello.png is read from the test resources as a file URI; both screens receive it as the
        // result's data.
        picture = new Intent().setData(Uri.fromFile(new File(getClass().getResource("/hello.png").toURI())));
    }

    @After
    public void tearDown() {
        TestSupport.restoreLanguagePair();
    }

    private void answer(Activity activity, int resultCode, Intent data) {
        // Taking the request here means each request can be answered only once.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
    }

    @Test
    public void cameraTranslateReadsThePhotoAndTranslatesIt() {
        CameraTranslateActivity activity = Robolectric.buildActivity(CameraTranslateActivity.class).setup().get();
        TestSupport.click(activity, R.id.cardSourceImage);
        // peek leaves the request queued so answer can still take it next.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        answer(activity, Activity.RESULT_OK, picture);
        // The progress dialog is grabbed right after answering so the test can check it is closed
        // once recognition ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.sourceText).isEmpty());
        // Recognized lines are joined with a newline.
        assertEquals("Hello\ngood morning", TestSupport.text(activity, R.id.sourceText));
        assertFalse(progress.isShowing());
        TestSupport.click(activity, R.id.btnTranslate);
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.targetText).isEmpty());
        assertEquals("[lo] Hello\ngood morning", TestSupport.text(activity, R.id.targetText));

        TestSupport.click(activity, R.id.cardSourceImage);
        // Result code 64 with extra.error is reported as an error: the toast shows that message
        // and the source text stays empty.
        answer(activity, 64, new Intent().putExtra("extra.error", "No camera"));
        assertEquals("No camera", ShadowToast.getTextOfLatestToast());
        assertEquals("", TestSupport.text(activity, R.id.sourceText));
        // Takes the current speech engine through getTts, with the speaker and swap view ids of
        // this screen.
        TestSupport.speakAndSwapReleaseTheOldEngine(activity, activity::getTts, R.id.cardTargetSpeaker, R.id.btnSwap);
    }

    @Test
    public void imageTranslateReadsThePickedImageAndTranslatesIt() {
        ImageTranslateActivity activity = Robolectric.buildActivity(ImageTranslateActivity.class).setup().get();
        TestSupport.click(activity, R.id.card_source_image);
        answer(activity, Activity.RESULT_OK, picture);
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.source_text).isEmpty());
        assertEquals("Hello\ngood morning", TestSupport.text(activity, R.id.source_text));
        assertFalse(progress.isShowing());
        TestSupport.click(activity, R.id.btn_translate);
        TestSupport.waitUntil(() -> !TestSupport.text(activity, R.id.target_text).isEmpty());
        assertEquals("[lo] Hello\ngood morning", TestSupport.text(activity, R.id.target_text));
        // The clear card is pressed before the speech and swap check.
        TestSupport.click(activity, R.id.card_clear);
        TestSupport.speakAndSwapReleaseTheOldEngine(activity, activity::getTts, R.id.card_target_speak, R.id.swap_icon);
    }

    @Test
    public void pickerErrorsAndUnreadableImagesAreReported() throws Exception {
        ImageTranslateActivity activity = Robolectric.buildActivity(ImageTranslateActivity.class).setup().get();
        // The gallery launcher is started directly rather than through a button.
        activity.getGalleryLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT));
        answer(activity, 64, new Intent().putExtra("extra.error", "Image too large"));
        assertEquals("Image too large", ShadowToast.getTextOfLatestToast());
        activity.getGalleryLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT));
        // A cancel with no data shows the "Task Cancelled" toast.
        answer(activity, Activity.RESULT_CANCELED, null);
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast());

        // An empty temp file named .png cannot be read as an image; recognizeImage must still
        // close the progress dialog and leave the source empty.
        File notAnImage = File.createTempFile("broken", ".png");
        notAnImage.deleteOnExit();
        activity.recognizeImage(Uri.fromFile(notAnImage));
        TestSupport.waitUntil(() -> !activity.progressDialog.isShowing());
        assertEquals("", TestSupport.text(activity, R.id.source_text));
    }
}
