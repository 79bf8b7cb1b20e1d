/*
 * Keeps a single ImageProcessor in a final field set once at construction.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.android.idlive.face.camera.process.ImageProcessor;

public final class ImageProcessorHolder {
    public final ImageProcessor processor;
    
    public ImageProcessorHolder(ImageProcessor processor) {
        this.processor = processor;
    }
}
