/*
 * Stand-in for ML Kit's on-device recognizer: the image goes to Debian's tesseract on a worker
 * thread, and its output comes back as blocks (paragraphs) of lines through a play-services Task.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TextRecognizer {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final String language;

    TextRecognizer(String language) {
        this.language = language;
    }

    public Task<Text> process(InputImage image) {
        return Tasks.call(WORKER, () -> recognize(image));
    }

    private Text recognize(InputImage image) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", image.file.getAbsolutePath(), "stdout", "-l", language)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Text text = new Text();
        Text.TextBlock block = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().isEmpty()) {
                    block = null;
                    continue;
                }
                if (block == null) {
                    block = new Text.TextBlock();
                    text.addBlock(block);
                }
                block.getLines().add(new Text.Line(line.trim()));
            }
        }
        // A nonzero tesseract exit fails the Task with an IOException, and the lines already read
        // are dropped.
        if (process.waitFor() != 0) {
            throw new IOException("tesseract failed on " + image.file);
        }
        return text;
    }
}
