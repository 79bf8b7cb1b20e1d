/*
 * Receives CameraX analysis frames, converts each to an NV21 image plus a JPEG and streams every
 * frame to onSelfieWithGrid, while face detection runs separately on a gated executor. analyze
 * stores the ImageBundle in latestBundle when no detection task is active and queues an
 * AnalyzerTask; notifyValidFace later reads latestBundle, runs detectFace and hands a Yes result
 * to onValidSelfie. The shared flag isDetectionStarted is checked before scheduling, inside
 * detectFace and before delivery. close shuts the gated executor and drops all three callbacks.
 */
package net.talriria.face.iad.capture.internal;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import app.flow.AnalyzerTask;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FaceImageAnalyzer implements ImageAnalysis.Analyzer, AutoCloseable {
    /**
     * Written by analyze and read by notifyValidFace on the gated executor; it stays null until
     * analyze has stored a first frame.
     */
    public ImageBundle latestBundle;

    /**
     * Its active count decides whether a new frame may replace latestBundle; once it is shut down,
     * notifyValidFace returns at once.
     */
    public final GatedExecutor analysisExecutor;

    /**
     * Declared as Marker but cast to FaceDetectorWrapper where used; null turns detection off.
     */
    public final Marker faceDetector;

    public final FrameAnalyzer frameListener;

    /**
     * Owned by the caller, which switches detection on and off; it is only read here.
     */
    public final AtomicBoolean isDetectionStarted;

    public final CaptureConfig iadOptions;

    /**
     * Only its shutdown state matters: once it is shut down, analyze drops frames and shuts
     * analysisExecutor as well.
     */
    public final ExecutorService imageAnalyserExecutor;

    /**
     * The callbacks are mutable so close can null them; every call site checks for null, so work
     * finishing after close delivers nothing.
     */
    public Function1 onError;

    public Function1 onSelfieWithGrid;

    public Function1 onValidSelfie;

    static {
        Reflection.a(FaceImageAnalyzer.class).v();
    }

    public FaceImageAnalyzer(SelfieWithGridForwarder onSelfieWithGrid, ValidSelfieForwarder onValidSelfie, ExceptionForwarder onError, AtomicBoolean isDetectionStarted, FaceDetectorWrapper faceDetector, FrameAnalyzer frameListener, ExecutorService imageAnalyserExecutor, CaptureConfig iadOptions) {
        Intrinsics.f(isDetectionStarted, "isDetectionStarted");
        Intrinsics.f(imageAnalyserExecutor, "imageAnalyserExecutor");
        Intrinsics.f(iadOptions, "iadOptions");
        this.onSelfieWithGrid = onSelfieWithGrid;
        this.onValidSelfie = onValidSelfie;
        this.onError = onError;
        this.isDetectionStarted = isDetectionStarted;
        this.faceDetector = faceDetector;
        this.frameListener = frameListener;
        this.imageAnalyserExecutor = imageAnalyserExecutor;
        this.iadOptions = iadOptions;
        this.analysisExecutor = GatedExecutors.create();
    }

    /**
     * Runs detection for the gated executor: returns at once if that executor is shut down,
     * otherwise runs detectFace on latestBundle and, only for a Yes verdict while detection is
     * still started, delivers a SelfieWithGrid to onValidSelfie.
     */
    public static final void notifyValidFace(FaceImageAnalyzer analyzer) {
        Intrinsics.f(analyzer, "this$0");
        if (analyzer.analysisExecutor.isShutdown()) {
            return;
        }
        // Read once into a local, so a frame stored meanwhile cannot change the bundle used for
        // both detection and the delivered selfie.
        ImageBundle latest_bundle = analyzer.latestBundle;
        Intrinsics.c(latest_bundle);
        FaceCheckResult isThereValidFace = analyzer.detectFace(latest_bundle);
        LogHelper.checkMessage("Check image:");
        LogHelper.checkMessage("isThereValidFace = " + isThereValidFace.name());
        LogHelper.checkMessage("isDetectionStarted = " + analyzer.isDetectionStarted.get());
        if (isThereValidFace == FaceCheckResult.Yes && analyzer.isDetectionStarted.get()) {
            Function1 o_valid_selfie = analyzer.onValidSelfie;
            ArrayList grid = null;
            if (o_valid_selfie != null) {
                JpegImage verdict = latest_bundle.getJpeg();
                Selfie isThereValidFace_1 = new Selfie(verdict, isThereValidFace);
                // Only a mirrored configuration gets a grid, built here from the bundle's NV21
                // image.
                if (analyzer.iadOptions.isMirrored()) {
                    YuvImage image = latest_bundle.getNv21();
                    Intrinsics.c(image);
                    grid = GridBuilder.fromYuvImage(image);
                }
                SelfieWithGrid selfie_ = new SelfieWithGrid(isThereValidFace_1, grid, null, null);
                o_valid_selfie.invoke(selfie_);
            }
        }
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        // Marks the explicit close below, so the finally block closes the proxy only on the
        // shutdown return or when an exception escapes earlier.
        boolean proxyClosed = false;
        try {
            Intrinsics.f(imageProxy, "imageProxy");
            LogHelper.checkMessage("Start");
            long start_time = System.currentTimeMillis();
            if (this.imageAnalyserExecutor.isShutdown()) {
                this.analysisExecutor.shutdown();
                LogHelper.checkMessage("imageAnalyserExecutor is shutdown");
                return;
            }
            int camera_id = this.iadOptions.getCameraId();
            OutputFormat format = OutputFormat.JPEG;
            YuvImage nv21 = YuvImageConverter.toYuvImage(imageProxy);
            Intrinsics.f(nv21, "image");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int width = nv21.getWidth();

            // A failed encode becomes an IOException, rethrown unchecked through sneakyThrow; the
            // finally block still closes the proxy.
            if (!nv21.compressToJpeg(new Rect(0, 0, width, nv21.getHeight()), camera_id, outputStream)) {
                throw new IOException("YuvImage failed to encode jpeg.");
            }
            byte[] byte_array = outputStream.toByteArray();
            Intrinsics.e(byte_array, "toByteArray(...)");
            int w = imageProxy.getWidth();
            Size size = new Size(w, imageProxy.getHeight());
            ImageInfo image_info = imageProxy.getImageInfo();
            Intrinsics.e(image_info, "getImageInfo(...)");
            long timestamp = System.currentTimeMillis();
            JpegImage jpeg = new JpegImage(byte_array, size, image_info, timestamp);
            ImageBundle bundle = new ImageBundle(nv21, jpeg);
            // The bundle is replaced only while no detection task is active; frames arriving
            // during one still reach onSelfieWithGrid but are never checked for a face.
            if (this.analysisExecutor.getActiveCount() == 0) {
                this.latestBundle = bundle;
            }

            // Streamed frames always carry Unknown; only notifyValidFace delivers a Yes verdict.
            Selfie isThereValidFace = new Selfie(bundle.getJpeg(), FaceCheckResult.Unknown);

            // Both the grid and frameListener read the proxy, so they must run before it is closed
            // below.
            ArrayList grid = this.iadOptions.isMirrored() ? GridBuilder.fromImageProxy(imageProxy) : null;

            SelfieWithGrid selfie_with_grid = new SelfieWithGrid(isThereValidFace, grid, null, null);
            FrameAnalyzer frameAnalyzer = this.frameListener;
            if (frameAnalyzer != null) {
                frameAnalyzer.analyze(imageProxy);
            }
            // Closed right after its last reader so CameraX can deliver the next frame; the flag
            // is set first so the finally block never closes it a second time.
            proxyClosed = true;
            try {
                imageProxy.close();
            } catch (Throwable th2) {
                ResultKt.a(th2);
            }
            Function1 o_selfie_with_grid_1 = this.onSelfieWithGrid;
            if (o_selfie_with_grid_1 != null) {
                o_selfie_with_grid_1.invoke(selfie_with_grid);
            }
            // Detection is queued only with a detector and while detection is started; otherwise
            // the frame is only streamed.
            if (this.faceDetector != null && this.isDetectionStarted.get()) {
                this.analysisExecutor.execute(new AnalyzerTask(this, 2));
                LogHelper.checkMessage("analyze(imageProxy) latency is " + (System.currentTimeMillis() - start_time) + " ms");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        } finally {
            if (!proxyClosed && imageProxy != null) {
                imageProxy.close();
            }
        }
    }

    /**
     * After this, any notifyValidFace run returns at once and no callback fires; the executor and
     * flag passed in by the caller are left as they were.
     */
    @Override // java.lang.AutoCloseable
    public void close() {
        this.analysisExecutor.shutdown();
        this.onSelfieWithGrid = null;
        this.onValidSelfie = null;
        this.onError = null;
    }

    /**
     * Returns Unknown when detection is off, when there is no detector or when a detector step
     * throws; otherwise detect processes the bundle's JPEG and isImageSuitable decides Yes or No.
     * Each caught throwable goes to onError before Unknown is returned.
     */
    public final FaceCheckResult detectFace(ImageBundle bundle) {
        Object detectResult;
        if (this.isDetectionStarted.get() && this.faceDetector != null) {
            long time = System.currentTimeMillis();
            try {
                FaceDetectorWrapper fd = (FaceDetectorWrapper) this.faceDetector;
                if (fd != null) {
                    fd.detect(bundle.getJpeg());
                    detectResult = Unit.INSTANCE;
                } else {
                    detectResult = null;
                }
            } catch (Throwable th) {
                detectResult = ResultKt.a(th);
            }
            LogHelper.checkMessage("Face detector processed a frame in " + (System.currentTimeMillis() - time) + " ms");
            if (detectResult instanceof Result.Failure) {
                Throwable throwable_local = Result.a(detectResult);
                Intrinsics.c(throwable_local);
                // A throwable that is not an Exception is reported as a new Exception holding only
                // its message, losing its type and stack trace.
                if (throwable_local instanceof Exception) {
                    Function1 o_handle_error_1 = this.onError;
                    if (o_handle_error_1 != null) {
                        o_handle_error_1.invoke(throwable_local);
                    }
                } else {
                    Function1 o_handle_error_2 = this.onError;
                    if (o_handle_error_2 != null) {
                        o_handle_error_2.invoke(new Exception(throwable_local.getMessage()));
                    }
                }
                return FaceCheckResult.Unknown;
            }
            Object suitableResult;
            try {
                FaceDetectorWrapper fd = (FaceDetectorWrapper) this.faceDetector;
                suitableResult = fd != null ? Boolean.valueOf(fd.isImageSuitable()) : null;
            } catch (Throwable th2) {
                suitableResult = ResultKt.a(th2);
            }
            if (suitableResult instanceof Result.Failure) {
                Throwable throwable = Result.a(suitableResult);
                Intrinsics.c(throwable);
                if (throwable instanceof Exception) {
                    Function1 o_handle_error_3 = this.onError;
                    if (o_handle_error_3 != null) {
                        o_handle_error_3.invoke(throwable);
                    }
                } else {
                    Function1 o_handle_error_4 = this.onError;
                    if (o_handle_error_4 != null) {
                        o_handle_error_4.invoke(new Exception(throwable.getMessage()));
                    }
                }
                return FaceCheckResult.Unknown;
            }
            Object suitable = suitableResult instanceof Result.Failure ? null : suitableResult;
            Intrinsics.c(suitable);
            boolean is_suitable = ((Boolean) suitable).booleanValue();
            return is_suitable ? FaceCheckResult.Yes : FaceCheckResult.No;
        }
        return FaceCheckResult.Unknown;
    }

    public Size getDefaultTargetResolution() {
        return null;
    }

    /**
     * 0 is ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, so updateTransform has nothing to map.
     */
    public int getTargetCoordinateSystem() {
        return 0;
    }

    public void updateTransform(Matrix matrix) {
    }

    // Rethrows checked exceptions such as IOException from analyze() without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
