/*
 * Stand-in for ML Kit's input image: the picked image copied to a file that the recognizer can read.
 */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InputImage {
    public final File file;

    private InputImage(File file) {
        this.file = file;
    }

    /**
     * ML Kit decodes the image here, but this stub only copies its bytes and does not check them.
     */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new InputImage(new File(uri.getPath()));
        }
        File copy = File.createTempFile("input", ".img", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            in.transferTo(out);
        }
        return new InputImage(copy);
    }
}
