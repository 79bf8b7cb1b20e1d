/*
 * Fills a capture-request builder from a use case config: values from the config's default r0_2
 * are copied first, then the template type, capture callback and request options set on the use
 * case are applied. INSTANCE can be shared because the class holds no fields.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import config.Camera2ConfigOptions;
import interop.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CaptureRequestConfigurer implements androidx.camera.core.impl.r0_2.b_2 {
    public static final CaptureRequestConfigurer INSTANCE = new CaptureRequestConfigurer();

    @Override
    public void a(androidx.camera.core.impl.a3_2<?> useCaseConfig, androidx.camera.core.impl.r0_2.a_2 builder) {
        androidx.camera.core.impl.r0_2 defaultConfig = useCaseConfig.G();
        int templateType = -1;
        androidx.camera.core.impl.t0_2 options = androidx.camera.core.impl.x1_2.I;
        Set set = new HashSet();
        androidx.camera.core.impl.s1_2 mutableOptions = androidx.camera.core.impl.s1_2.Q();
        List arrayList = new ArrayList();
        androidx.camera.core.impl.t2_2 tagBundle = androidx.camera.core.impl.u1_2.c();
        ArrayMap map = new ArrayMap();
        for (String key : tagBundle.b()) {
            map.put(key, tagBundle.a(key));
        }
        new androidx.camera.core.impl.r0_2(new ArrayList(set), androidx.camera.core.impl.x1_2.P(mutableOptions), -1, false, new ArrayList(arrayList), false, new androidx.camera.core.impl.t2_2(map), null);
        // Without a default config, templateType stays -1 and options stay x1_2.I, and the steps
        // below use those values.
        if (defaultConfig != null) {
            builder.a((List) defaultConfig.e);
            templateType = defaultConfig.c;
            options = defaultConfig.b;
        }
        builder.b = androidx.camera.core.impl.s1_2.R(options);
        // A TEMPLATE_TYPE_OPTION on the use case wins; otherwise the default config's type, or -1,
        // is used.
        builder.c = (Integer) useCaseConfig.f(Camera2ConfigOptions.TEMPLATE_TYPE_OPTION, Integer.valueOf(templateType));
        NoOpCaptureCallback defaultCallback = new NoOpCaptureCallback();
        // With no callback set, a NoOpCaptureCallback is used, so the builder always receives a
        // CaptureCallbackWrapper.
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) useCaseConfig.f(Camera2ConfigOptions.CAPTURE_CALLBACK_OPTION, defaultCallback);
        builder.b(new CaptureCallbackWrapper(captureCallback));
        builder.c(RequestOptions.Builder.from(useCaseConfig).build());
    }
}
