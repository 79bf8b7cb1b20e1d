/*
 * Forwards each camera ImageProxy to the FrameProcessor given at construction, adding only a null
 * check before delegating.
 */
package net.talriria.face.iad.capture.internal;

import androidx.camera.core.ImageProxy;

import kotlin.jvm.internal.Intrinsics;
import net.talriria.android.idlive.face.camera.process.FrameProcessor;

public final class FrameAnalyzer {
    public final FrameProcessor processor;

    public FrameAnalyzer(FrameProcessor processor) {
        this.processor = processor;
    }

    public final void analyze(ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        processor.process(imageProxy);
    }
}
