/*
 * Supplies CameraX with a Camera2-backed camera factory. The factory is built from the context,
 * thread config, camera selector and timeout, while the CameraXConfig and StreamSpecsCalculator
 * arguments are accepted but not used.
 */
package camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;

public final class CameraCoreFactory implements CameraFactory.Provider {
    @Override
    public final Camera2CameraFactory newInstance(Context context, CameraThreadConfig config, CameraSelector selector, long timeout, CameraXConfig cameraXConfig, StreamSpecsCalculator streamSpecsCalculator) throws InitializationException {
        // A new factory is created on every call, and nothing is cached between calls.
        return new Camera2CameraFactory(context, config, selector, timeout);
    }
}
