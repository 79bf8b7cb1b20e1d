/*
 * Performs one of four UI updates, chosen by kind, casting target and validationResult per branch.
 * Kinds 0 to 2 are bookkeeping steps: registering a back dispatcher with the activity, removing a
 * listener from host.e, and dropping an operation from controller.b and controller.c. Any other
 * kind shows a camera session result. An image result fills the view model and image view, then
 * schedules a layout step. A PDF result clears the image fields, sets a title and schedules a
 * preview.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.w0_2;

import app.camera.presentation.CroppingViewModel;
import app.camerasession.state.CameraSessionResult;
import app.zallelix.BlurGlareWarningUpdater;
import app.zallelix.DelayedActionRunnable;
import app.zallelix.DocumentPhotoResultFragment;
import app.zallelix.PreviewRunnable;
import app.result.LoadingResult;

import kotlin.Pair;
import io.p100.app.R;

import app.ui.b0_2;
import app.ui.j_2;

import n0.l0_2;
import n0.s0_2;

import ui.click.LayoutActionListener;

import xo.n_2;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object validationResult;

    /**
     * Arguments are (target, second object, kind). The second object is a dispatcher, listener,
     * operation or LoadingResult, depending on kind.
     */
    public UiUpdateRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.validationResult = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.validationResult;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                j_2 activity = (j_2) obj2;
                b0_2 dispatcher = (b0_2) obj;
                n_2.f(activity, "this$0");
                n_2.f(dispatcher, "$dispatcher");
                activity.addObserverForBackInvoker(dispatcher);
                return;
            case 1:
                s0_2 host = (s0_2) obj2;
                l0_2 listener = (l0_2) obj;
                host.e.remove(listener);
                return;
            case 2:
                w0_2 controller = (w0_2) obj2;
                w0_2.b_2 op = (w0_2.b_2) obj;
                n_2.f(controller, "this$0");
                n_2.f(op, "$operation");
                controller.b.remove(op);
                controller.c.remove(op);
                return;
            default:
                DocumentPhotoResultFragment documentPhotoResultFragment = (DocumentPhotoResultFragment) obj2;
                LoadingResult loadingResult = (LoadingResult) obj;
                int i2 = DocumentPhotoResultFragment.DEFAULT_CODE;
                n_2.f(documentPhotoResultFragment, "this$0");
                // The default branch requires a LoadingResult.Success, and any other subtype
                // throws ClassCastException here. Data that is neither an image nor a PDF result
                // leaves everything unchanged.
                CameraSessionResult cameraSessionResult = (CameraSessionResult) ((LoadingResult.Success) loadingResult).getData();
                boolean z = cameraSessionResult instanceof CameraSessionResult.CameraSessionImageResultSize;
                Handler handler = documentPhotoResultFragment.mainHandler;
                if (z) {
                    // After either path, only that result's fields are set: the image path clears
                    // photoUri, and the PDF path clears bitmap and photo.
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setPhotoUri(null);
                    CroppingViewModel viewModel = documentPhotoResultFragment.getBaseCameraResultViewModel();
                    CameraSessionResult.CameraSessionImageResultSize imageResult = (CameraSessionResult.CameraSessionImageResultSize) cameraSessionResult;
                    viewModel.setBitmap(imageResult.getDocumentImage());
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setPhoto(imageResult.getFullImage());
                    // frontPhoto comes from isImageUploaded and is read back just below to choose
                    // how the image is revealed.
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setFrontPhoto(imageResult.isImageUploaded());
                    // The else branch runs only when canSkipAnalysis is true and frontPhoto is
                    // false. There, ViewLayoutRunnable kind 2 is posted 1250 ms later. Every other
                    // combination runs DelayedActionRunnable when the image view reports a global
                    // layout.
                    if (!documentPhotoResultFragment.canSkipAnalysis || documentPhotoResultFragment.getBaseCameraResultViewModel().isFrontPhoto()) {
                        ImageView imageView = documentPhotoResultFragment.documentPhotoImageViewV2;
                        // A null image view ends the branch by throwing, before any bitmap is set.
                        if (imageView == null) {
                            n_2.l("documentPhotoImageViewV2");
                            throw null;
                        }
                        imageView.setImageBitmap(documentPhotoResultFragment.getBaseCameraResultViewModel().getBitmap());
                        // rootView is the same image view whose bitmap was just set, so the
                        // listener watches that view's layout.
                        View rootView = documentPhotoResultFragment.documentPhotoImageViewV2;
                        if (rootView == null) {
                            n_2.l("documentPhotoImageViewV2");
                            throw null;
                        }
                        DelayedActionRunnable action = new DelayedActionRunnable(documentPhotoResultFragment);
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutActionListener(action, rootView));
                    } else {
                        ImageView imageView2 = documentPhotoResultFragment.documentPhotoImageViewV2;
                        if (imageView2 == null) {
                            n_2.l("documentPhotoImageViewV2");
                            throw null;
                        }
                        imageView2.setImageBitmap(documentPhotoResultFragment.getBaseCameraResultViewModel().getBitmap());
                        handler.postDelayed(new ViewLayoutRunnable(documentPhotoResultFragment, 2), 1250L);
                    }
                    // The blur/glare pair is optional. Its two Number values are unboxed to floats
                    // and applied through runOnUiThread, which is skipped when the fragment has no
                    // activity.
                    Pair blurGlare = imageResult.getBlurGlareResult();
                    if (blurGlare != null) {
                        float floatValue = ((Number) blurGlare.getFirst()).floatValue();
                        float floatValue2 = ((Number) blurGlare.getSecond()).floatValue();
                        Activity activity2 = documentPhotoResultFragment.getActivity();
                        if (activity2 != null) {
                            activity2.runOnUiThread(new BlurGlareWarningUpdater(floatValue, floatValue2, documentPhotoResultFragment));
                        }
                    }
                } else if (cameraSessionResult instanceof CameraSessionResult.CameraSessionPdfResult) {
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setBitmap(null);
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setPhoto(null);
                    TextView textView = documentPhotoResultFragment.question1TitleView;
                    if (textView != null) {
                        textView.setText(R.string.gallaza_document_camera_results_view_details_pdf_title_v2_default);
                    }
                    // getContext() can be null when the fragment is detached, and that context is
                    // passed on to PreviewRunnable as is.
                    Uri uri = ((CameraSessionResult.CameraSessionPdfResult) cameraSessionResult).getUri();
                    documentPhotoResultFragment.getBaseCameraResultViewModel().setPhotoUri(uri);
                    Context context = documentPhotoResultFragment.getContext();
                    handler.postDelayed(new PreviewRunnable(documentPhotoResultFragment, context, uri, 0), 1250L);
                }
                return;
        }
    }
}
