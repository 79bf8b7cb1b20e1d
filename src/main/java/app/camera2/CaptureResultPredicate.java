/*
 * Holds two helpers: invokeComposable calls content with the updater, the composer and i boxed as
 * an Integer, then starts a replaceable group keyed by i2; apply casts its input to
 * TotalCaptureResult and returns false for every such result.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import functions.Transform;
import kotlin.jvm.functions.Function3;

public final class CaptureResultPredicate implements Transform {
    public static void invokeComposable(int i, Function3 content, SkippableUpdater skippableUpdater, Composer composer, int i2) {
        content.invoke(skippableUpdater, composer, Integer.valueOf(i));
        composer.startReplaceableGroup(i2);
    }

    @Override
    public Object apply(Object obj) {
        TotalCaptureResult result = (TotalCaptureResult) obj;
        return Boolean.FALSE;
    }
}
