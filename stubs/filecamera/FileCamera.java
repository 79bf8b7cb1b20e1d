// Stand-in for a phone's camera under CameraX (see FileCameraProvider): one camera of the device. While use cases are
// bound it streams the picture of the file that FileCamera.show names (launcher verb `camera <file>`) every 100 ms:
// to the analysis readers as YUV/RGBA frames, to a preview surface by drawing it, and it answers the repeating capture
// callbacks; a still capture puts the picture, as JPEG, in the capture reader. No file named: a black frame.
package filecamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class FileCamera implements CameraInternal {
    private static final long FRAME_MS = 100;
    private static volatile File file;
    private static volatile Bitmap picture;
    private static volatile byte[] jpeg;
    private static final Map<Surface, Reader> readers = new ConcurrentHashMap<>();
    /** Still-capture and analysis readers: the camera writes its pictures into these. */
    static final ImageReaderProxyProvider READERS = (width, height, format, queueDepth, usage) -> new Reader(width, height, format, queueDepth);

    /** The picture that every camera shows from now on (the start script's `camera <file>`). */
    public static synchronized void show(File image) throws IOException {
        byte[] bytes = Files.readAllBytes(image.toPath());
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (decoded == null) throw new IOException("not a picture: " + image);
        jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? bytes : null;
        picture = decoded;
        file = image;
    }

    /** The file the cameras show, or null. */
    public static File showing() { return file; }

    static Size size() {
        Bitmap shown = picture;
        return shown == null ? new Size(1080, 1440) : new Size(shown.getWidth(), shown.getHeight());
    }

    private static Bitmap frame(int width, int height) {
        Bitmap shown = picture;
        if (shown == null) {
            Bitmap black = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            black.eraseColor(0xff000000);
            return black;
        }
        return shown.getWidth() == width && shown.getHeight() == height ? shown : Bitmap.createScaledBitmap(shown, width, height, true);
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap shown = picture;
        byte[] original = jpeg;
        if (original != null && shown != null && shown.getWidth() == width && shown.getHeight() == height) return original;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(width, height).compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private final String id;
    private final int lensFacing;
    private final Info info = new Info();
    private final Control control = new Control();
    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final Set<UseCase> attached = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::stream;
    private boolean open;

    FileCamera(String id, int lensFacing) {
        this.id = id;
        this.lensFacing = lensFacing;
        state.postValue(State.CLOSED);
    }

    @Override public void open() { setOpen(true); }
    @Override public void close() { setOpen(false); }
    @Override public ListenableFuture<Void> release() { setOpen(false); return Futures.immediateFuture(null); }
    @Override public Observable<State> getCameraState() { return state; }
    @Override public CameraControlInternal getCameraControlInternal() { return control; }
    @Override public CameraInfoInternal getCameraInfoInternal() { return info; }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) {
            if (!attached.add(useCase)) continue;
            useCase.onSessionStart();
            useCase.onCameraControlReady();
        }
        setOpen(true);
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        for (UseCase useCase : useCases) if (attached.remove(useCase)) useCase.onSessionStop();
        if (attached.isEmpty()) setOpen(false);
    }

    /**
     * Active, inactive, updated and reset calls change nothing here: each frame goes to every
     * attached use case's repeating surfaces, and stream reads the session configs anew on each
     * frame, where a real camera streams only to active use cases and rebuilds its session on
     * these calls.
     */
    @Override public void onUseCaseActive(UseCase useCase) { }
    @Override public void onUseCaseInactive(UseCase useCase) { }
    @Override public void onUseCaseUpdated(UseCase useCase) { }
    @Override public void onUseCaseReset(UseCase useCase) { }

    private synchronized void setOpen(boolean now) {
        if (open == now) return;
        open = now;
        state.postValue(now ? State.OPEN : State.CLOSED);
        info.cameraState.postValue(CameraState.create(now ? CameraState.Type.OPEN : CameraState.Type.CLOSED));
        main.removeCallbacks(tick);
        if (now) main.postDelayed(tick, FRAME_MS);
    }

    /** One frame: to every repeating surface of the bound use cases, then the repeating capture callbacks. */
    private void stream() {
        List<UseCase> useCases;
        synchronized (attached) { useCases = new ArrayList<>(attached); }
        for (UseCase useCase : useCases) {
            SessionConfig session = useCase.getSessionConfig();
            CaptureConfig repeating = session.getRepeatingCaptureConfig();
            for (DeferrableSurface deferrable : repeating.getSurfaces()) {
                Surface surface = ready(deferrable);
                if (surface == null) continue;
                Reader reader = readers.get(surface);
                if (reader != null) reader.offer();
                else draw(surface);
            }
            for (CameraCaptureCallback callback : session.getRepeatingCameraCaptureCallbacks()) {
                // The result is empty, with its focus, exposure and white-balance states unknown,
                // where a real camera reports each frame's metadata.
                callback.onCaptureCompleted(repeating.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
            }
        }
        for (Map.Entry<CameraCaptureCallback, Executor> callback : info.callbacks.entrySet()) {
            callback.getValue().execute(() -> callback.getKey().onCaptureCompleted(CaptureConfig.DEFAULT_ID, CameraCaptureResult.EmptyCameraCaptureResult.create()));
        }
        synchronized (this) { if (open) main.postDelayed(tick, FRAME_MS); }
    }

    private static Surface ready(DeferrableSurface deferrable) {
        ListenableFuture<Surface> future = deferrable.getSurface();
        if (!future.isDone()) return null;
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    /** A preview surface (the preview view's) shows the picture; a surface that can't be drawn on stays as it is. */
    private static void draw(Surface surface) {
        try {
            Canvas canvas = surface.lockCanvas(null);
            Bitmap shown = frame(canvas.getWidth() > 0 ? canvas.getWidth() : size().getWidth(), canvas.getHeight() > 0 ? canvas.getHeight() : size().getHeight());
            canvas.drawBitmap(shown, 0f, 0f, null);
            surface.unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            // not drawable here
        }
    }

    final class Control implements CameraControlInternal {
        private int flashMode = 2;
        private boolean zslDisabled;

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            info.torch.postValue(torch ? TorchState.ON : TorchState.OFF);
            return Futures.immediateFuture(null);
        }

        /**
         * Focus and metering report success at once and change nothing, where a real camera runs
         * them and can report that focus failed.
         */
        @Override public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) { return Futures.immediateFuture(FocusMeteringResult.create(true)); }
        @Override public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
        /**
         * Zoom and exposure requests are taken and ignored: the zoom state stays at 1 and the
         * index answered is 0, where a real camera applies them and updates its states.
         */
        @Override public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
        @Override public ListenableFuture<Void> setLinearZoom(float zoom) { return Futures.immediateFuture(null); }
        @Override public ListenableFuture<Integer> setExposureCompensationIndex(int index) { return Futures.immediateFuture(0); }
        @Override public int getFlashMode() { return flashMode; }
        @Override public void setFlashMode(int mode) { flashMode = mode; }
        @Override public void addZslConfig(SessionConfig.Builder builder) { }
        @Override public void clearZslConfig() { }
        @Override public void setZslDisabledByUserCaseConfig(boolean disabled) { zslDisabled = disabled; }
        @Override public boolean isZslDisabledByByUserCaseConfig() { return zslDisabled; }
        @Override public SessionConfig getSessionConfig() { return SessionConfig.defaultEmptySessionConfig(); }
        @Override public void addInteropConfig(Config config) { }
        @Override public void clearInteropConfig() { }
        @Override public Config getInteropConfig() { return OptionsBundle.emptyBundle(); }

        /** The shutter: each request's surfaces get the picture the camera shows, and its callbacks hear the capture. */
        @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(List<CaptureConfig> captures, int captureMode, int flashType) {
            // Capture mode and flash type are ignored: no flash, focus or exposure steps run
            // before the picture lands in the readers.
            List<Void> done = new ArrayList<>();
            for (CaptureConfig capture : captures) {
                for (CameraCaptureCallback callback : capture.getCameraCaptureCallbacks()) callback.onCaptureStarted(capture.getId());
                for (DeferrableSurface deferrable : capture.getSurfaces()) {
                    Surface surface = ready(deferrable);
                    Reader reader = surface == null ? null : readers.get(surface);
                    if (reader != null) reader.offer();
                }
                for (CameraCaptureCallback callback : capture.getCameraCaptureCallbacks()) {
                    callback.onCaptureCompleted(capture.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
                }
                done.add(null);
            }
            return Futures.immediateFuture(done);
        }
    }

    final class Info implements CameraInfoInternal {
        final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        final MutableLiveData<CameraState> cameraState = new MutableLiveData<>(CameraState.create(CameraState.Type.CLOSED));
        final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(ImmutableZoomState.create(1f, 1f, 1f, 0f));
        final Map<CameraCaptureCallback, Executor> callbacks = new ConcurrentHashMap<>();

        @Override public String getCameraId() { return id; }
        @Override public int getLensFacing() { return lensFacing; }
        /**
         * A camera under CameraX's Camera2 layer answers its CameraCharacteristics here; this one
         * answers itself.
         */
        @Override public Object getCameraCharacteristics() { return this; }
        @Override public Object getPhysicalCameraCharacteristics(String physicalId) { return null; }
        @Override public void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) { callbacks.put(callback, executor); }
        @Override public void removeSessionCaptureCallback(CameraCaptureCallback callback) { callbacks.remove(callback); }
        @Override public Quirks getCameraQuirks() { return new Quirks(new ArrayList<>()); }
        @Override public EncoderProfilesProvider getEncoderProfilesProvider() { return EncoderProfilesProvider.EMPTY; }
        @Override public Timebase getTimebase() { return Timebase.UPTIME; }
        @Override public Set<Integer> getSupportedOutputFormats() { return new HashSet<>(Arrays.asList(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)); }
        /**
         * The only output size is the shown picture's, or 1080×1440 when none is shown, where a
         * real camera lists all its sizes. Readers made before a later show keep their size and
         * get the picture scaled to it.
         */
        @Override public List<Size> getSupportedResolutions(int format) { return Collections.singletonList(size()); }
        @Override public List<Size> getSupportedHighResolutions(int format) { return Collections.emptyList(); }
        @Override public Set<DynamicRange> getSupportedDynamicRanges() { return Collections.singleton(DynamicRange.SDR); }
        @Override public boolean isHighSpeedSupported() { return false; }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() { return Collections.emptySet(); }
        @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(Size size) { return Collections.emptySet(); }
        @Override public List<Size> getSupportedHighSpeedResolutions() { return Collections.emptyList(); }
        @Override public List<Size> getSupportedHighSpeedResolutionsFor(Range<Integer> range) { return Collections.emptyList(); }
        @Override public Rect getSensorRect() { Size s = size(); return new Rect(0, 0, s.getWidth(), s.getHeight()); }
        @Override public boolean isPreviewStabilizationSupported() { return false; }
        @Override public boolean isVideoStabilizationSupported() { return false; }
        /**
         * This is always 0, so nothing is rotated, where a real camera answers from its sensor
         * orientation.
         */
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        /**
         * A real camera reports whether it has a flash; here only back-facing ones do.
         */
        @Override public boolean hasFlashUnit() { return lensFacing == CameraSelector.LENS_FACING_BACK; }
        @Override public LiveData<Integer> getTorchState() { return torch; }
        @Override public LiveData<ZoomState> getZoomState() { return zoom; }
        @Override public LiveData<CameraState> getCameraState() { return cameraState; }
        @Override public String getImplementationType() { return "filecamera"; }
        @Override public CameraSelector getCameraSelector() { return new CameraSelector.Builder().requireLensFacing(lensFacing).build(); }

        @Override
        public ExposureState getExposureState() {
            return new ExposureState() {
                @Override public int getExposureCompensationIndex() { return 0; }
                @Override public Range<Integer> getExposureCompensationRange() { return new Range<>(0, 0); }
                @Override public Rational getExposureCompensationStep() { return Rational.ZERO; }
                @Override public boolean isExposureCompensationSupported() { return false; }
            };
        }
    }

    /** An image reader the camera writes its pictures into, in the reader's size and format. */
    static final class Reader implements ImageReaderProxy {
        private final int width, height, format, maxImages;
        private final Surface surface = new Surface();
        private final ArrayDeque<ImageProxy> queued = new ArrayDeque<>();
        private int acquired;
        private OnImageAvailableListener listener;
        private Executor executor;
        private boolean closed;

        Reader(int width, int height, int format, int maxImages) {
            this.width = width;
            this.height = height;
            this.format = format;
            // A queue depth below 1 becomes 1 here, where Android's ImageReader rejects it.
            this.maxImages = Math.max(1, maxImages);
            readers.put(surface, this);
        }

        void offer() {
            OnImageAvailableListener heard;
            Executor on;
            synchronized (this) {
                if (closed || queued.size() + acquired >= maxImages) return;
                queued.add(new Picture(this, width, height, format));
                heard = listener;
                on = executor;
            }
            if (heard != null) on.execute(() -> heard.onImageAvailable(this));
        }

        synchronized void release() { acquired--; }

        @Override
        public synchronized ImageProxy acquireLatestImage() {
            ImageProxy latest = queued.pollLast();
            queued.clear();
            if (latest != null) acquired++;
            return latest;
        }

        @Override
        public synchronized ImageProxy acquireNextImage() {
            ImageProxy next = queued.poll();
            if (next != null) acquired++;
            return next;
        }

        @Override
        public synchronized void close() {
            closed = true;
            queued.clear();
            readers.remove(surface);
        }

        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public int getImageFormat() { return format; }
        @Override public int getMaxImages() { return maxImages; }
        @Override public Surface getSurface() { return surface; }
        @Override public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) { this.listener = listener; this.executor = executor; }
        @Override public synchronized void clearOnImageAvailableListener() { listener = null; executor = null; }
    }

    /** ARGB_8888 pixels as the bytes of an RGBA_8888 plane. */
    public static byte[] rgba(int[] argb) {
        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            rgba[4 * i] = (byte) (argb[i] >> 16);
            rgba[4 * i + 1] = (byte) (argb[i] >> 8);
            rgba[4 * i + 2] = (byte) argb[i];
            rgba[4 * i + 3] = (byte) (argb[i] >>> 24);
        }
        return rgba;
    }

    /** One picture from the camera: JPEG bytes, YUV 4:2:0 planes or RGBA pixels of the file's picture. */
    static final class Picture implements ImageProxy {
        private final Reader reader;
        private final int width, height, format;
        private final PlaneProxy[] planes;
        private final ImageInfo info;
        private Rect crop;
        private boolean closed;

        Picture(Reader reader, int width, int height, int format) {
            this.reader = reader;
            this.width = width;
            this.height = height;
            this.format = format;
            this.crop = new Rect(0, 0, width, height);
            this.info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, new Matrix(), 0);
            this.planes = planes();
        }

        private PlaneProxy[] planes() {
            if (format == ImageFormat.JPEG) return new PlaneProxy[] {plane(jpeg(width, height), 0, 0)};
            if (format != ImageFormat.YUV_420_888 && format != PixelFormat.RGBA_8888) return new PlaneProxy[0];
            int[] argb = new int[width * height];
            frame(width, height).getPixels(argb, 0, width, 0, 0, width, height);
            if (format == PixelFormat.RGBA_8888) return new PlaneProxy[] {plane(rgba(argb), width * 4, 4)};
            int cw = (width + 1) / 2, ch = (height + 1) / 2;
            byte[] y = new byte[width * height], u = new byte[cw * ch], v = new byte[cw * ch];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int p = argb[row * width + col], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                    // Instead of sensor data, the planes come from the picture by the BT.601
                    // integer formula, each U and V sample taken from the top-left pixel of its
                    // 2×2 block: white (255, 255, 255) gives Y 235 and U, V 128.
                    y[row * width + col] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                    if (row % 2 == 0 && col % 2 == 0) {
                        u[(row / 2) * cw + col / 2] = (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                        v[(row / 2) * cw + col / 2] = (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    }
                }
            }
            // U and V come as separate planes with pixel stride 1; many devices give them
            // interleaved with pixel stride 2.
            return new PlaneProxy[] {plane(y, width, 1), plane(u, cw, 1), plane(v, cw, 1)};
        }

        private static PlaneProxy plane(byte[] bytes, int rowStride, int pixelStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override
        public synchronized void close() {
            if (closed) return;
            closed = true;
            reader.release();
        }

        @Override public synchronized Rect getCropRect() { return new Rect(crop); }
        @Override public synchronized void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : new Rect(rect); }
        @Override public int getFormat() { return format; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        @Override public ImageInfo getImageInfo() { return info; }
        /**
         * This is null here, where CameraX's images taken from an Android image reader return that
         * image.
         */
        @Override public android.media.Image getImage() { return null; }
    }
}
