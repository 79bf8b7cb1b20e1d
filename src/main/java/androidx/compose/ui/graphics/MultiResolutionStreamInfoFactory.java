/*
 * Creates a MultiResolutionStreamInfo from a stream width, height and physical camera id, using a
 * constructor available from Android API 31.
 */
package androidx.compose.ui.graphics;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

public final class MultiResolutionStreamInfoFactory {
    public static MultiResolutionStreamInfo createStreamInfo(int i, int i2, String str) {
        return new MultiResolutionStreamInfo(i, i2, str);
    }
}
