/*
 * Loads a resource image by path; a missing or unreadable image becomes a RuntimeException whose
 * message is the path.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images from its resources.
 */
public final class ImageLoader {
    public static Image load(String path) {
        Trace.currentMethod = "loadImage";
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            throw new RuntimeException(path);
        }
    }
}
