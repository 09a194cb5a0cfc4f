/*
 * Stand-in for ML Kit's entry point: hands out a recognizer that runs Debian's tesseract.
 */
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer(options.language);
    }
}
