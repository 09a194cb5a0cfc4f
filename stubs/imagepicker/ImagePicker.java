/*
 * Stand-in for the image picker library: its intent asks the system for a camera capture or a
 * gallery pick, and the caller launches it; the limits ride along as extras.
 */
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import imageprovider.ImageSource;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    public final Activity activity;
    public boolean allowCompression;
    public boolean crop;
    public ImageSource source = ImageSource.GALLERY;
    public int maxWidth;
    public int maxHeight;
    public long maxFileSize;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void launch(Function1<? super Intent, ?> onIntent) {
        Intent intent = source == ImageSource.CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra("extra.max_width", maxWidth);
        intent.putExtra("extra.max_height", maxHeight);
        intent.putExtra("extra.image_max_size", maxFileSize);
        intent.putExtra("extra.crop", crop);
        intent.putExtra("extra.compress", allowCompression);
        onIntent.invoke(intent);
    }
}
