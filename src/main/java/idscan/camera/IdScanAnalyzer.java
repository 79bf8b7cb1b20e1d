/*
 * Feeds CameraX frames to a document-recognition engine and serves one-shot photo and upload
 * requests. While processing is true, analyze takes a captureSemaphore permit, copies the three
 * YUV planes into an engine Image and stores it in pendingFrame, then releases processSemaphore.
 * FrameProcessTask waits on that semaphore, runs the static session on the rotated frame and
 * publishes the result. On the UI thread, onProgressUpdate then draws detections, reports terminal
 * results to the PreviewManager and returns the capture permit. ModelLoadTask reads the model
 * file, creates the static engine and settings, and copies engineReady to the listener. The
 * captureRequested and processRequested flags make analyze hand a bitmap to a callback or compress
 * and upload a JPEG.
 */
package idscan.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.google.firebase.messaging.p_2;
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum;
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.BackgroundCameraLibraryEnum;
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity;
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase;
import com.smartengines.common.Image;
import com.smartengines.common.YUVDimensions;
import com.smartengines.common.YUVType;
import com.smartengines.id.IdEngine;
import com.smartengines.id.IdResult;
import com.smartengines.id.IdSession;
import com.smartengines.id.IdSessionSettings;
import com.smartengines.id.IdTemplateDetectionResult;

import kotlin.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import app.camera.imaging.BitmapProcessor;
import app.sydevio.CameraFailureDialogTask;
import app.sydevio.DocumentCameraFragment;
import app.sydevio.DocumentCameraPreviewFragment;
import app.sydevio.FramePhotoHandler;
import blurglare.BlurGlareDetectionManager;
import common.model.IntPair;
import cropping.CroppingArea;
import documentanalysis.ui.PreviewManager;
import drawing.OverlayView;
import androidx.camera.core.ImageInfo;
import photo.BitmapPhoto;
import scan.ProcessingFrame;
import scan.ScanResult;

/**
 * Main class, that works with SmartId engine
 */
public final class IdScanAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * A static field, so every analyzer instance runs frames through the same session.
     */
    public static IdSession session;

    /**
     * Set to true only after both the engine and the settings have been created, and copied into
     * listener.ready when loading finishes.
     */
    public static boolean engineReady;

    public static IdEngine engine;

    public static IdSessionSettings settings;

    /**
     * A background loop that recognizes frames handed over by analyze, one per processSemaphore
     * permit. It ends when it wakes and finds processing false or previewView null.
     */
    public final class FrameProcessTask extends android.os.AsyncTask<Void, ScanResult.Success, Void> {
        @Override
        public final Void doInBackground(Void[] voids) {

            while (true) {

                try {

                    // Blocks until analyze has stored a new pendingFrame, or until a terminal
                    // result releases a permit so the loop can see processing is false and return.
                    IdScanAnalyzer.this.processSemaphore.acquire();

                    if (!processing || previewView == null) {

                        return null;
                    }

                    // The array is needed because publishProgress takes varargs.
                    ScanResult.Success[] progress = new ScanResult.Success[1];

                    Image image = pendingFrame.image;

                    // rotate the frame by the sensor rotation in 90-degree steps

                    image.Rotate90(rotation / 90);

                    IdResult process = session.Process(image);

                    OverlayView overlayView = IdScanAnalyzer.this.overlay;

                    int width = previewView.getWidth();

                    int height = previewView.getHeight();

                    int imageWidth = image.GetSize().getWidth();

                    int imageHeight = image.GetSize().getHeight();

                    // These scales map image pixels to preview pixels and are read after Rotate90,
                    // so they match the rotated size. For example, a 1080-wide preview over a
                    // 720-wide frame gives a widthScale of 1.5.
                    overlayView.widthScale = ((float) width) / ((float) imageWidth);

                    overlayView.heightScale = ((float) height) / ((float) imageHeight);

                    progress[0] = new ScanResult.Success(process, pendingFrame);

                    publishProgress(progress);
                } catch (Exception exception) {

                    // On failure the capture permit is returned so analyze can supply another
                    // frame, and a Failure event is posted from this background thread. The loop
                    // then keeps waiting.
                    IdScanAnalyzer.this.captureSemaphore.release();

                    PreviewManager listener = IdScanAnalyzer.this.listener;

                    exception.getMessage();

                    listener.resultLiveData.postValue(new Event<>(ScanResult.Failure.INSTANCE));
                }
            }
        }

        @Override
        public final void onProgressUpdate(ScanResult.Success[] results) {

            ScanResult.Success scanResult = results[0];

            boolean withinBounds = true;

            IdResult idResult = scanResult.result;

            OverlayView overlayView = overlay;

            if (overlayView != null) {
                // Collects one set of quadrangles per frame; equal quads are stored only once.
                HashSet hashSet = new HashSet();

                for (int i = 0; i < idResult.GetTemplateDetectionResultsCount(); i++) {

                    hashSet.add(overlayView.new DetectedQuad(idResult.GetTemplateDetectionResult(i).GetQuadrangle()));
                }

                LinkedList linkedList = overlayView.detectionHistory;

                // Keeps the history to the last five frames by dropping the oldest before adding a
                // new set once five are stored.
                if (linkedList.size() == 5) {
                    linkedList.remove(0);
                }

                linkedList.add(hashSet);

                IdScanAnalyzer.this.overlay.invalidate();
            }

            PreviewManager previewManager = IdScanAnalyzer.this.listener;

            if (previewManager != null) {

                IdResult terminalResult = scanResult.result;

                // Non-terminal results only update the overlay, and the listener receives an event
                // only once the session reports a terminal result.
                if (terminalResult.GetIsTerminal()) {

                    IdScanAnalyzer idScanAnalyzer = previewManager.analyzer;

                    // This guard makes only the first terminal result stop the scan. Releasing
                    // processSemaphore wakes the worker so it sees processing is false and exits.
                    if (idScanAnalyzer.processing) {

                        idScanAnalyzer.processing = false;

                        idScanAnalyzer.captureSemaphore.release();

                        idScanAnalyzer.processSemaphore.release();

                        OverlayView analyzerOverlay = idScanAnalyzer.overlay;

                        analyzerOverlay.detectionHistory.clear();

                        analyzerOverlay.invalidate();

                        idScanAnalyzer.overlay.invalidate();
                    }

                    // An empty document type means nothing was recognized, and it is reported as a
                    // Failure event.
                    if (!terminalResult.GetDocumentType().isEmpty()) {

                        Image image = scanResult.frame.image;

                        // every corner of every detected template must lie within the frame, allowing a margin
                        checkPoints:
                        for (int resultIndex = 0; resultIndex < terminalResult.GetTemplateDetectionResultsCount(); resultIndex++) {

                            IdTemplateDetectionResult detectionResult = terminalResult.GetTemplateDetectionResult(resultIndex);

                            for (int point = 0; point < 4; point++) {
                                double x = detectionResult.GetQuadrangle().GetPoint(point).getX();

                                double y = detectionResult.GetQuadrangle().GetPoint(point).getY();

                                int margin = 50;

                                // A corner passes if it lies no more than 50 pixels beyond any
                                // edge. With a width of 1000, x = -40 passes because -40 + 50 = 10
                                // is not below 0, but x = 1050 fails because 1050 - 50 = 1000
                                // reaches the width.
                                if ((x + ((double) margin)) < 0.0d || (x - ((double) margin)) >= ((double) image.GetWidth()) || (y + ((double) margin)) < 0.0d || (y - ((double) margin)) >= ((double) image.GetHeight())) {
                                    withinBounds = false;

                                    // The first corner found out of bounds ends both loops.
                                    break checkPoints;
                                }
                            }
                        }

                        if (!withinBounds) {
                            // The result is still delivered, only marked as not inside the frame.
                            scanResult.insideFrame = false;
                        }

                        // setValue is used because this handler runs on the UI thread.
                        previewManager.resultLiveData.setValue(new Event(scanResult));
                    } else {

                        previewManager.resultLiveData.setValue(new Event(ScanResult.Failure.INSTANCE));
                    }
                }
            }
            // Runs for every published result, terminal or not, so analyze may take the next
            // frame.
            Semaphore semaphore = IdScanAnalyzer.this.captureSemaphore;

            if (semaphore != null) {
                semaphore.release();
            }
        }
    }

    /**
     * Loads the engine model from the file at path on a background thread, then publishes the
     * ready state on the UI thread.
     */
    public final class ModelLoadTask extends android.os.AsyncTask<Void, Void, Void> {
        public final String path;

        public ModelLoadTask(java.lang.String path) {

            super();

            this.path = path;
        }

        @Override
        public final Void doInBackground(Void[] voids) {
            try {
                File file = new File(path);

                int length = (int) file.length();

                byte[] modelBytes = new byte[length];

                byte[] chunk = new byte[length];

                FileInputStream fileInputStream = new FileInputStream(file);

                try {

                    // One read may return fewer bytes than requested, so the rest is read into the
                    // scratch chunk and copied to offset length - remaining. For example, with
                    // length 1000 and a first read of 600, remaining is 400 and the next chunk
                    // lands at offset 600.
                    int read = fileInputStream.read(modelBytes, 0, length);

                    if (read < length) {
                        int remaining = length - read;

                        while (remaining > 0) {
                            int chunkRead = fileInputStream.read(chunk, 0, remaining);

                            System.arraycopy(chunk, 0, modelBytes, length - remaining, chunkRead);

                            remaining -= chunkRead;
                        }
                    }
                } finally {
                    fileInputStream.close();
                }

                // The native library is loaded after the model bytes are in memory and before the
                // first engine call.
                System.loadLibrary("jniidengine");

                IdEngine idEngine = IdEngine.Create(modelBytes, true);

                engine = idEngine;

                settings = idEngine.CreateSessionSettings();

                // Set last, so a true flag means the engine and settings both exist.
                engineReady = true;
            } catch (Exception exception) {

                // On failure the engine fields are left as they were, and a Failure event is
                // posted from the background thread.
                PreviewManager previewManager = listener;

                exception.getMessage();

                previewManager.resultLiveData.postValue(new Event<>(ScanResult.Failure.INSTANCE));
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute((Void) result);
            listener.ready = engineReady;
        }
    }

    /**
     * Released by analyze once pendingFrame holds a new frame, and acquired by FrameProcessTask
     * before it reads that frame.
     */
    public Semaphore processSemaphore;

    /**
     * Written on the analyzer thread and read by the worker thread, with the two semaphores
     * ordering the handover.
     */
    public ProcessingFrame pendingFrame = null;

    /**
     * The target for a single captured photo, cleared after a successful delivery.
     */
    public FramePhotoHandler captureCallback = null;

    /**
     * When set, a process request crops the frame before upload and also passes a rotated bitmap
     * to this fragment.
     */
    public DocumentCameraFragment phFragment = null;

    public PreviewView previewView = null;

    public Context context;

    public OverlayView overlay = null;

    public GallazaInternalLoggingHandlerUseCase logger;

    /**
     * Taken by analyze before it fills pendingFrame, and returned after the result is handled or
     * recognition throws, so a new frame is not copied while one is pending.
     */
    public Semaphore captureSemaphore;

    /**
     * A one-shot request that analyze clears before delivering a photo to captureCallback, and
     * sets again if the conversion fails.
     */
    public final AtomicBoolean captureRequested = new AtomicBoolean(false);

    /**
     * A one-shot request that analyze clears on the next frame before compressing and uploading
     * it.
     */
    public final AtomicBoolean processRequested = new AtomicBoolean(false);

    public PreviewManager listener;

    public p_2 uploader = null;

    /**
     * cropConfig, cropRect and cropScale are used only on the phFragment upload path.
     */
    public IntPair cropConfig;

    public CroppingArea cropRect;

    public double cropScale;

    public DocumentCameraFragment blurFragment = null;

    /**
     * True while recognition runs, and set to false by the first terminal result.
     */
    public boolean processing = false;

    public boolean paused = false;

    /**
     * The rotation of the latest recognized frame in degrees, read by the worker; it stays -1
     * until the first frame is copied.
     */
    public static int rotation = -1;

    @Override
    public final void analyze(ImageProxy imageProxy) {
        // Without recognition running or a pending request, the frame is only closed.
        if (processRequested.get() || this.processing || captureRequested.get()) {

            // tryAcquire skips this frame while the previous one is still being recognized,
            // instead of blocking the camera thread.
            if (this.processing && this.captureSemaphore.tryAcquire()) {

                ImageProxy forwardingProxy = imageProxy;

                ImageProxy.PlaneProxy[] planes = forwardingProxy.getPlanes();

                ImageProxy settableProxy = imageProxy;

                ImageInfo imageInfo = settableProxy.getImageInfo();

                rotation = imageInfo.getRotationDegrees();

                int height = settableProxy.getHeight();

                int width = settableProxy.getWidth();

                // Pixel and row strides are passed so the engine can read padded rows and
                // interleaved chroma.
                YUVDimensions yuvDimensions = new YUVDimensions(planes[0].getPixelStride(), planes[0].getRowStride(), planes[1].getPixelStride(), planes[1].getRowStride(), planes[2].getPixelStride(), planes[2].getRowStride(), width, height, YUVType.YUVTYPE_420_888);

                ByteBuffer yBuffer = planes[0].getBuffer();

                int yStride = planes[0].getRowStride();

                int yRemaining = yBuffer.remaining();

                // Each plane array is sized height × row stride, for example 480 × 640 = 307200
                // bytes; only the buffer's remaining bytes are copied into it.
                byte[] yBytes = new byte[height * yStride];

                yBuffer.get(yBytes, 0, yRemaining);

                ByteBuffer uBuffer = planes[1].getBuffer();

                int uStride = planes[1].getRowStride();

                int uRemaining = uBuffer.remaining();

                byte[] uBytes = new byte[height * uStride];

                uBuffer.get(uBytes, 0, uRemaining);

                ByteBuffer vBuffer = planes[2].getBuffer();

                int vStride = planes[2].getRowStride();

                int vRemaining = vBuffer.remaining();

                byte[] vBytes = new byte[height * vStride];

                vBuffer.get(vBytes, 0, vRemaining);

                Image yuvImage = Image.FromYUV(yBytes, uBytes, vBytes, yuvDimensions);

                // The bitmap travels with the YUV image in ProcessingFrame, so the result keeps
                // its source frame.
                Bitmap frameBitmap = imageProxy.toBitmap();

                pendingFrame = new ProcessingFrame(yuvImage, frameBitmap, imageInfo.getRotationDegrees());

                // The worker is signalled only after pendingFrame has been assigned.
                this.processSemaphore.release();
            }

            Pair<Float, Float> detectionResult = null;

            if (this.captureRequested.get()) {
                // With no callback the request stays set and this frame is dropped, and returning
                // here also skips any pending process request.
                if (this.captureCallback == null) {

                    imageProxy.close();

                    return;
                }

                // Cleared before conversion, so exactly this frame becomes the photo unless
                // conversion throws.
                this.captureRequested.set(false);

                ImageProxy capturedProxy = imageProxy;

                int captureRotation = capturedProxy.getImageInfo().getRotationDegrees();

                GallazaInternalLoggingHandlerUseCase loggingHandler = this.logger;

                if (loggingHandler != null) {
                    GallazaLoggingTypeEnum loggingType = GallazaLoggingTypeEnum.CAMERALOG;

                    StringBuilder sb = new StringBuilder();

                    sb.append("picture: ");

                    int pictureWidth = capturedProxy.getWidth();

                    sb.append(pictureWidth);

                    sb.append(", ");

                    int pictureHeight = capturedProxy.getHeight();

                    sb.append(pictureHeight);

                    loggingHandler.logEvent(loggingType.getTag(), sb.toString(), null);
                }

                try {

                    Bitmap capturedBitmap = imageProxy.toBitmap();

                    this.captureCallback.onFramePhotoTaken(capturedBitmap, captureRotation);

                    this.captureCallback = null;
                } catch (Exception exception) {
                    // On failure the error is logged and a failure dialog is posted to the UI
                    // thread. The callback is kept and the request is set again, so the next frame
                    // retries.
                    DocumentCameraPreviewFragment controller = this.captureCallback.getController();

                    GallazaInternalLoggingHandlerUseCase controllerLogger = this.logger;

                    if (controllerLogger != null) {
                        String tag = GallazaLoggingTypeEnum.ERROREVENT.getTag();

                        String message = exception.getMessage();

                        // A null exception message is replaced with a fixed error code.
                        controllerLogger.logEvent(tag, message == null ? "camera_error_ukn" : message, exception);
                    }

                    Activity activity = controller.getActivity();

                    if (activity != null) {
                        activity.runOnUiThread(new CameraFailureDialogTask(controller));
                    }

                    this.captureRequested.set(true);

                    imageProxy.close();

                    return;
                }
            }

            if (this.processRequested.get()) {

                this.processRequested.set(false);

                try {

                    Bitmap bitmap = imageProxy.toBitmap();

                    int photoRotation = imageProxy.getImageInfo().getRotationDegrees();

                    if (this.phFragment != null) {

                        // The photo is cropped using cropConfig, cropRect turned into a RectF
                        // (left, top, left + width, top + height) and cropScale, then compressed.
                        // This call passes 40 and 0 where the uncropped branch passes 20 and
                        // photoRotation.
                        byte[] croppedJpeg = BitmapProcessor.compressToJpeg(BitmapProcessor.processCapturedImage(new BitmapPhoto(bitmap, photoRotation), this.cropConfig, new RectF(cropRect.getStartX(), cropRect.getStartY(), cropRect.getStartX() + cropRect.getWidth(), cropRect.getStartY() + cropRect.getHeight()), this.cropScale, null), 40, 480.0f, 640.0f, 0.0f, BackgroundCameraLibraryEnum.CAMERAX);

                        this.uploader.b(croppedJpeg);

                        Matrix matrix = new Matrix();

                        // The unrotated bitmap is rotated by the frame's rotation before it is
                        // passed to phFragment.
                        matrix.postRotate(imageProxy.getImageInfo().getRotationDegrees());

                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        this.phFragment.detectJalnoTix(rotatedBitmap);
                    } else {

                        byte[] jpeg = BitmapProcessor.compressToJpeg(bitmap, 20, 480.0f, 640.0f, photoRotation, BackgroundCameraLibraryEnum.CAMERAX);

                        this.uploader.b(jpeg);
                    }

                    if (this.blurFragment != null) {
                        BitmapPhoto bitmapPhoto = new BitmapPhoto(bitmap, photoRotation);
                        DocumentCameraFragment documentCameraFragment = this.blurFragment;

                        BlurGlareDetectionManager blurGlareDetectionManager = null;

                        Activity hostActivity = documentCameraFragment.getActivity();

                        // A detector exists only when the host activity is a
                        // DIProvidingBaseActivity that supplies a manager, and detection runs only
                        // while that manager is enabled.
                        DIProvidingBaseActivity diProvidingBaseActivity = hostActivity instanceof DIProvidingBaseActivity ? (DIProvidingBaseActivity) hostActivity : null;

                        if (diProvidingBaseActivity != null) {

                            blurGlareDetectionManager = diProvidingBaseActivity.getBlurGlareDetectionManager();
                        }

                        if (blurGlareDetectionManager != null) {

                            // The fragment's crop scale is passed as the second argument to
                            // detect.
                            double threshold = documentCameraFragment.getCropScale();

                            if (blurGlareDetectionManager.getEnabled().get()) {

                                detectionResult = blurGlareDetectionManager.detect(bitmapPhoto, threshold);
                            }
                        }

                        // Called even when detection did not run, in which case it receives null.
                        documentCameraFragment.onDetectionResult(detectionResult);
                    }
                } catch (Exception exception) {
                    // silently skip exceptions within this block
                }
            }
        }

        imageProxy.close();
    }
}
