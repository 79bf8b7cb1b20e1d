/*
 * Creates an ImageReader of the given width and height, with format 34, at most 4 images and usage
 * flags 256.
 */
package androidx.compose.ui.graphics;

import android.media.ImageReader;

public final class ImageReaderFactory {
    public static ImageReader newImageReader(int i, int i2) {
        return ImageReader.newInstance(i, i2, 34, 4, 256L);
    }
}
