/*
 * Immutable set of camera capture settings: camera id, mirroring, photo size, autofocus,
 * resolution mode, fallback aspect ratio, preview mode and product type. The two-argument
 * constructor passes fixed defaults to the full constructor. The full constructor null-checks the
 * object arguments, stores every field, and then rejects a photo size that has a zero or negative
 * side.
 */
package net.talriria.face.iad.capture.internal;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureConfig {
    /**
     * Portrait default of 1080 wide by 1920 tall, used by the two-argument constructor.
     */
    public static final Size DEFAULT_PHOTO_RESOLUTION = new Size(1080, 1920);
    public final int cameraId;
    public final boolean mirrored;
    public final Size photoResolution;
    public final boolean autoFocus;
    public final ResolutionMode allowedResolutionMode;
    public final AspectRatioStrategy fallbackAspectRatioStrategy;
    public final PreviewMode previewMode;
    public final NavigationHandler productType;

    public CaptureConfig(int cameraId, boolean mirrored) {
        // Besides the default size, the defaults are autofocus on, capture rate preferred over
        // higher resolution, a 16:9 fallback ratio, a visible preview and the Face product type.
        this(cameraId, mirrored, DEFAULT_PHOTO_RESOLUTION, true, ResolutionMode.PreferCaptureRateOverHigherResolution, AspectRatioStrategy.Ratio16To9, PreviewMode.Visible, NavigationHandler.Face);
    }

    public final ResolutionMode getAllowedResolutionMode() {
        return allowedResolutionMode;
    }

    public final AspectRatioStrategy getFallbackAspectRatioStrategy() {
        return fallbackAspectRatioStrategy;
    }

    public final int getCameraId() {
        return cameraId;
    }

    public final Size getPhotoResolution() {
        return photoResolution;
    }

    public final boolean isMirrored() {
        return mirrored;
    }

    public final boolean isAutoFocus() {
        return autoFocus;
    }

    public CaptureConfig(int cameraId, boolean mirrored, Size photoResolution, boolean autoFocus, ResolutionMode allowedResolutionMode, AspectRatioStrategy fallbackAspectRatioStrategy, PreviewMode previewMode, NavigationHandler productType) {
        Intrinsics.checkNotNullParameter(OutputFormat.JPEG, "imageFormat");
        Intrinsics.checkNotNullParameter(photoResolution, "photoResolution");
        Intrinsics.checkNotNullParameter(allowedResolutionMode, "allowedResolutionMode");
        Intrinsics.checkNotNullParameter(fallbackAspectRatioStrategy, "fallbackAspectRatioStrategy");
        Intrinsics.checkNotNullParameter(previewMode, "previewMode");
        Intrinsics.checkNotNullParameter(productType, "productType");
        this.cameraId = cameraId;
        this.mirrored = mirrored;
        this.photoResolution = photoResolution;
        this.autoFocus = autoFocus;
        this.allowedResolutionMode = allowedResolutionMode;
        this.fallbackAspectRatioStrategy = fallbackAspectRatioStrategy;
        this.previewMode = previewMode;
        this.productType = productType;
        // Zero is rejected as well as negatives, so Size(0, 1920) and Size(1080, -1) both throw
        // even though every field has already been assigned.
        if (photoResolution.getWidth() <= 0 || photoResolution.getHeight() <= 0) {
            throw new IllegalArgumentException("Photo resolution wight/height can't be lower 0.");
        }
    }
}
