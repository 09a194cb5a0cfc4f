/*
 * Stand-in for ML Kit's recognized text: blocks of lines, as the recognizer read them.
 */
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike ML Kit's Text, this class has no getText() that gives the whole recognized text.
 */
public final class Text {
    private final List<TextBlock> textBlocks = new ArrayList<>();

    public List<TextBlock> getTextBlocks() {
        return Collections.unmodifiableList(textBlocks);
    }

    void addBlock(TextBlock block) {
        textBlocks.add(block);
    }

    public static final class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        public List<Line> getLines() {
            return lines;
        }
    }

    public static final class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
