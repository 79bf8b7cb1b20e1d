/*
 * Supplies CameraX with a Camera2 device surface manager for the given context, source object and
 * set of camera IDs.
 */
package camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class SessionFactory implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final Camera2DeviceSurfaceManager newInstance(Context context, Object source, Set cameraIds) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, source, cameraIds);
        } catch (CameraUnavailableException e) {
            // The Camera2 constructor's CameraUnavailableException is wrapped here, so callers
            // only see the InitializationException that the Provider interface declares.
            throw new InitializationException(e);
        }
    }
}
