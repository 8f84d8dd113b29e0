import javax.microedition.lcdui.Graphics;

/**
 * Input box used when the player is typing text such as a name. It keeps the
 * typed text in a shared buffer and can optionally stop after a line limit.
 */
public final class TextInputBox extends InputBase {
    public String savedText;
    /**
     * Every box shares one buffer, and each constructor overwrites its contents, so two boxes
     * cannot hold different text at once.
     */
    public static TextBuffer textBuffer;
    public static byte CAPS_NONE = 0;
    public static byte CAPS_SENTENCE = 1;
    public static byte CAPS_WORD = 2;
    public boolean autoCapitalize;
    public byte capsMode;
    public boolean lineLimited;
    public int lineLimit;
    int baseLength;

    /**
     * Builds a text input box and initializes the shared text buffer if
     * needed.
     *
     * @param initialText starting text shown in the box
     * @param x left edge of the box
     * @param y top edge of the box
     * @param width wrapping width for the text
     * @param maxLines maximum number of visible lines in the box
     * @param renderer text renderer used for cursor positioning
     */
    public TextInputBox(String initialText, int x, int y, int width, int maxLines, TextRenderer renderer) {

        autoCapitalize = true;
        lineLimited = false;
        lineLimit = 0;
        capsMode = CAPS_SENTENCE;
        Trace.currentMethod = "dynamoInputBox";
        if (textBuffer == null) {
            textBuffer = new TextBuffer();
        }
        // The text is stored lower-case, and getText adds the capitals back according to capsMode.
        textBuffer.set(initialText.toLowerCase());
        this.width = width;
        this.visibleLines = maxLines;
        this.renderer = renderer;
        originX = x;
        originY = y;
        wrapped = ResourceLoader.wrap(this.renderer, textBuffer.toString(), width);
    }

    /**
     * Caps the number of lines the text box can keep. Once the limit is
     * reached, further key presses are reverted.
     *
     * @param maxLines highest number of allowed visible lines
     */
    public final void setLineLimit(int maxLines) {
        Trace.currentMethod = "setLineLimit";
        lineLimited = true;
        lineLimit = maxLines;
        visibleLines = maxLines;
    }

    /**
     * Turns on or off automatic capitalization and chooses whether it should
     * follow sentences or words.
     *
     * @param style one of the caps-mode constants
     */
    public final void setCaps(int style
    ) {
        Trace.currentMethod = "setCaps";
        if (style == CAPS_NONE) {
            autoCapitalize = false;
            capsMode = CAPS_NONE;
        } else {
            autoCapitalize = true;
            // Any non-zero style is narrowed to a byte and turns capitalization on.
            capsMode = (byte) style;
        }
    }

    /**
     * Returns the displayed string after applying the selected
     * capitalization rule to the raw buffer contents.
     *
     * @return text with evaluated capitalization
     */
    public final String getText() {
        Trace.currentMethod = "getText";
        if (autoCapitalize) {
            StringBuffer result = new StringBuffer(textBuffer.toString());
            boolean first = true;
            for (int i = 0; i < result.length(); i++) {
                // Subtracting 32 turns a-z into A-Z. first stays set across spaces, digits and
                // punctuation until such a letter is met. For example, "hi there" gives "Hi there"
                // in sentence mode and "Hi There" in word mode.
                if (result.charAt(i) >= 'a' && first) {
                    result.setCharAt(i, (char) (result.charAt(i) - 32));
                    first = false;
                }
                if (capsMode == CAPS_SENTENCE && result.charAt(i) == '.') {
                    first = true;
                }
                if (capsMode == CAPS_WORD && result.charAt(i) == ' ') {
                    first = true;
                }
            }
            return result.toString();
        } else {
            return textBuffer.toString();
        }
    }

    /**
     * Draws each wrapped line with a small cursor stroke at the end.
     *
     * @param graphics graphics context used for drawing
     */
    public final void paint(Graphics graphics
    ) {
        Trace.currentMethod = "paint";
        super.paint(graphics);
        for (int i = 0; i < wrapped.length(); i++) {
            graphics.setColor(0xFFFFFF);
            // A 10-pixel underline marks the cursor after the line. While a letter is still
            // pending, the underline moves back under the last character.
            if (textBuffer.pendingLetter == -1) {
                graphics.fillRect(pad + originX + renderer.measure(wrapped.get(i)), originY + boxHeight / 2 + renderer.fontHeight / 2, 10, 1);
            } else {
                graphics.fillRect(pad + originX + renderer.measure(wrapped.get(i)) - renderer.measure(new StringBuffer().append("").append(wrapped.get(i).charAt(wrapped.get(i).length() - 1)).toString()), originY + boxHeight / 2 + renderer.fontHeight / 2, 10, 1);
            }
            renderer.drawText(graphics, pad + originX, originY + boxHeight / 2, wrapped.get(i), 0, 3);
        }
    }

    /**
     * Passes number keys and backspace on to the text buffer. After
     * wrapping, the box checks the line limit and reverts the last key press
     * if the text grows too long.
     *
     * @param keyCode key code supplied by the shell
     */
    public final void keyPressed(int keyCode
    ) {
        Trace.currentMethod = "keyPressed";
        if (lineLimited) {
            // The text before the key is kept so that a key which overflows the limit can be
            // undone.
            savedText = textBuffer.toString();
        }
        // Key codes 48 to 57 are the digit keys '0' to '9', and -8 is taken as backspace. Any
        // other key only rewraps the text.
        if (keyCode > 47 && keyCode < 58) {
            textBuffer.insert(keyCode);
        } else {
            if (keyCode == -8) {
                textBuffer.backspace();
            }
        }
        wrapped = ResourceLoader.wrap(renderer, textBuffer.toString(), width);
        visibleLines = wrapped.length();
        if (lineLimited) {
            // Reaching lineLimit + 1 lines restores the saved text and brings visibleLines back to
            // lineLimit.
            if (lineLimit + 1 == wrapped.length()) {
                textBuffer.set(savedText);
                wrapped = ResourceLoader.wrap(renderer, textBuffer.toString(), width);
                visibleLines--;
            }
        } else if (visibleLines <= baseLength + 1) {
            visibleLines++;
        }
    }
}
