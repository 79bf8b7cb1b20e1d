// Stand-in for the camera device behind CameraX (the part that camera-camera2 and a phone's camera give): the manifest's
// CameraX metadata names this provider. Its two cameras (back "0", front "1") give preview and analysis frames and captured
// pictures from the image file that the start script names (launcher verb `camera <file>`, FileCamera.show).
package filecamera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.Size;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.AttachedSurfaceInfo;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileCameraProvider implements CameraXConfig.Provider {
    @Override
    public CameraXConfig getCameraXConfig() {
        return new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threadConfig, selector, timeout, config, calculator) -> new Factory())
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> new SurfaceManager())
                .setUseCaseConfigFactoryProvider(context -> new UseCaseConfigs())
                .build();
    }

    /** The device's cameras: "0" faces back, "1" faces front. */
    static final class Factory implements CameraFactory {
        private final Map<String, FileCamera> cameras = new LinkedHashMap<>();

        Factory() {
            cameras.put("0", new FileCamera("0", CameraSelector.LENS_FACING_BACK));
            cameras.put("1", new FileCamera("1", CameraSelector.LENS_FACING_FRONT));
        }

        @Override public CameraInternal getCamera(String cameraId) { return cameras.get(cameraId); }
        @Override public Set<String> getAvailableCameraIds() { return new LinkedHashSet<>(cameras.keySet()); }
        @Override public CameraCoordinator getCameraCoordinator() { return new Coordinator(); }
        /**
         * Gives null here, where the camera2 factory returns its CameraManagerCompat.
         */
        @Override public Object getCameraManager() { return null; }
        @Override public void onCameraIdsUpdated(List<String> ids) { }

        @Override
        public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
            List<CameraIdentifier> ids = new ArrayList<>();
            for (String id : cameras.keySet()) ids.add(CameraIdentifier.Companion.create(id));
            return ConstantObservable.withValue(ids);
        }
    }

    /** One camera at a time: no concurrent mode. */
    static final class Coordinator implements CameraCoordinator {
        private int mode = CAMERA_OPERATING_MODE_UNSPECIFIED;
        private List<CameraInfo> active = Collections.emptyList();

        /**
         * Reports no concurrent camera pairs and keeps no listeners, whereas camera2's coordinator
         * builds pairs from the concurrent camera ids the device reports.
         */
        @Override public List<List<CameraSelector>> getConcurrentCameraSelectors() { return Collections.emptyList(); }
        @Override public List<CameraInfo> getActiveConcurrentCameraInfos() { return active; }
        @Override public void setActiveConcurrentCameraInfos(List<CameraInfo> infos) { active = infos; }
        @Override public String getPairedConcurrentCameraId(String cameraId) { return null; }
        @Override public int getCameraOperatingMode() { return mode; }
        @Override public void setCameraOperatingMode(int mode) { this.mode = mode; }
        @Override public void addListener(ConcurrentCameraModeListener listener) { }
        @Override public void removeListener(ConcurrentCameraModeListener listener) { }
        @Override public void shutdown() { }
        @Override public void onCamerasUpdated(List<String> ids) { }
    }

    /** Every stream gets the size of the picture the camera shows (portrait 1080x1440 before any is named). */
    static final class SurfaceManager implements CameraDeviceSurfaceManager {
        @Override
        public SurfaceConfig transformSurfaceConfig(int mode, String cameraId, int format, Size size, StreamUseCase useCase) {
            // Classes every surface at PREVIEW size whatever size is asked, unlike camera2, which
            // sorts the size against the device's size thresholds.
            return SurfaceConfig.create(format == ImageFormat.JPEG ? SurfaceConfig.ConfigType.JPEG
                    : format == ImageFormat.YUV_420_888 ? SurfaceConfig.ConfigType.YUV : SurfaceConfig.ConfigType.PRIV,
                    SurfaceConfig.ConfigSize.PREVIEW);
        }

        @Override
        public SurfaceStreamSpecQueryResult getSuggestedStreamSpecs(int mode, String cameraId, List<AttachedSurfaceInfo> attached,
                Map<UseCaseConfig<?>, List<Size>> newConfigs, boolean preview, boolean ultraHdr, boolean highSpeed, boolean featureGroup) {
            Size size = FileCamera.size();
            Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
            // Each new use case gets the same size with no look at the sizes it asked for, where
            // camera2 chooses among the device's supported sizes.
            for (UseCaseConfig<?> config : newConfigs.keySet()) specs.put(config, StreamSpec.builder(size).build());
            Map<AttachedSurfaceInfo, StreamSpec> old = new HashMap<>();
            for (AttachedSurfaceInfo info : attached) old.put(info, StreamSpec.builder(info.getSize()).build());
            return new SurfaceStreamSpecQueryResult(specs, old, 30);
        }

        @Override public void onCamerasUpdated(List<String> ids) { }
    }

    /** Defaults for each use case: no camera2 options to unpack; still captures and analysis read from the file camera. */
    static final class UseCaseConfigs implements UseCaseConfigFactory {
        @Override
        public Config getConfig(CaptureType type, int captureMode) {
            MutableOptionsBundle options = MutableOptionsBundle.create();
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig());
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig());
            // These unpackers do nothing, so no use-case option reaches a device, unlike
            // camera2's, which turn options into camera2 session and request settings.
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, (size, config, builder) -> { });
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, (config, builder) -> { });
            if (type == CaptureType.IMAGE_CAPTURE) options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, FileCamera.READERS);
            if (type == CaptureType.IMAGE_ANALYSIS) options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, FileCamera.READERS);
            return OptionsBundle.from(options);
        }
    }
}
