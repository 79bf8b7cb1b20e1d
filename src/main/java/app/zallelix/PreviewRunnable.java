/*
 * Has two behaviors chosen by mode. Mode 0 prepares DocumentPhotoResultFragment to preview a
 * picked PDF. It sets a default title, tries to replace it with the file's display name from the
 * content resolver, shows a PDF icon, fixes the image height and flattens the card. It then tells
 * the camera session controller that the photo flow is ready, hides the loading view and fades in
 * the content. Any other mode runs a wrapped Runnable and reports a failure through the tracker's
 * logger instead of propagating it.
 */
package app.zallelix;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gallaza.ui.ViewAnimationHelper;

import io.p100.app.R;
import io.sentry.SentryLevel;

import xo.n_2;

public final class PreviewRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object context;
    /**
     * Mode 0 expects a Uri here and other modes a String tag; both are Comparable, so one field
     * holds either.
     */
    public final Comparable payload;

    public PreviewRunnable(Object owner, Object context, Comparable payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Comparable payload = this.payload;
        Object context = this.context;
        Object owner = this.owner;
        switch (mode) {
            case 0: {
                // Shows a picked PDF file by its display name and a PDF icon
                DocumentPhotoResultFragment fragment = (DocumentPhotoResultFragment) owner;
                Context resolverContext = (Context) context;
                Uri uri = (Uri) payload;
                int code = DocumentPhotoResultFragment.DEFAULT_CODE;
                n_2.f(fragment, "this$0");
                n_2.f(uri, "$uri");
                // Skipped entirely when the fragment is not added, so nothing is touched after the
                // fragment has left its activity.
                if (fragment.isAdded()) {
                    // The default title is set first, so it stays in place if no resolver context
                    // was passed.
                    TextView fileNameView = fragment.documentTitleView;
                    if (fileNameView != null) {
                        Context activity = fragment.getActivity();
                        fileNameView.setText(activity != null
                                ? activity.getString(R.string.gallaza_document_camera_preview_session_view_details_upload_pdf_file_type_alert_title_v2_default)
                                : null);
                    }
                    if (resolverContext != null) {
                        try {
                            // Queries all columns of the Uri; a null cursor leaves displayName
                            // null, which blanks the title.
                            Cursor cursor = resolverContext.getContentResolver().query(uri, null, null, null, null);
                            String displayName;
                            if (cursor == null) {
                                displayName = null;
                            } else {
                                try {
                                    // If the column is absent, getColumnIndex returns -1 and
                                    // getString throws; an empty cursor also throws on read. The
                                    // outer catch turns either case into the default title, and
                                    // finally closes the cursor.
                                    int columnIndex = cursor.getColumnIndex("_display_name");
                                    cursor.moveToFirst();
                                    displayName = cursor.getString(columnIndex);
                                } finally {
                                    cursor.close();
                                }
                            }
                            TextView nameView = fragment.documentTitleView;
                            if (nameView != null) {
                                nameView.setText(displayName);
                            }
                        } catch (Exception e) {
                            TextView nameView = fragment.documentTitleView;
                            if (nameView != null) {
                                Context activity = fragment.getActivity();
                                nameView.setText(activity != null
                                        ? activity.getString(R.string.gallaza_document_camera_preview_session_view_details_upload_pdf_file_type_alert_title_v2_default)
                                        : null);
                            }
                        }
                        ImageView photoImageView = fragment.documentPhotoImageViewV2;
                        if (photoImageView == null) {
                            n_2.l("documentPhotoImageViewV2");
                            throw null;
                        }
                        // The PDF icon is set only when a context is available, because loading
                        // the drawable needs one.
                        photoImageView.setImageDrawable(f2.a_2.e(resolverContext, R.drawable.gallaza_ic_pdf_icon));
                    }
                    View photoView = fragment.documentPhotoImageViewV2;
                    if (photoView == null) {
                        n_2.l("documentPhotoImageViewV2");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
                    if (layoutParams != null) {
                        // Fixed height of 700; LayoutParams sizes are in pixels.
                        layoutParams.height = 700;
                    }
                    CardView cardView = fragment.photoResultCardView;
                    if (cardView == null) {
                        n_2.l("documentCardViewV2");
                        throw null;
                    }
                    cardView.setCardElevation(0.0F);
                    View resizedPhotoView = fragment.documentPhotoImageViewV2;
                    if (resizedPhotoView == null) {
                        n_2.l("documentPhotoImageViewV2");
                        throw null;
                    }
                    // Reassigning the params makes the view lay out again with the new height;
                    // changing the field alone does not request a new layout.
                    resizedPhotoView.setLayoutParams(layoutParams);
                    CardView backgroundCardView = fragment.photoResultCardView;
                    if (backgroundCardView == null) {
                        n_2.l("documentCardViewV2");
                        throw null;
                    }
                    // 0 is a fully transparent color, so together with zero elevation the card
                    // shows no background or shadow.
                    backgroundCardView.setCardBackgroundColor(0);
                    // Readiness is signalled before the loading view hides and the content fades
                    // in.
                    fragment.gallazaMainViewModel.getCameraSessionController().onPhotoFlowReady();
                    View overlayView = fragment.loadingView;
                    if (overlayView != null) {
                        // 4 is View.INVISIBLE, so the loading view keeps its space but is hidden.
                        overlayView.setVisibility(4);
                    }
                    ConstraintLayout contentLayout = fragment.contentLayout;
                    if (contentLayout != null) {
                        ViewAnimationHelper.fadeIn(contentLayout);
                    }
                }
                return;
            }
            default: {
                // Runs the task and logs a warning if it fails
                io.sentry.android.core.b_2 tracker = (io.sentry.android.core.b_2) owner;
                Runnable runnable = (Runnable) context;
                String tag = (String) payload;
                try {
                    runnable.run();
                } catch (Throwable e) {
                    // With a null tag nothing is logged, and the Throwable is dropped in either
                    // case.
                    if (tag != null) {
                        tracker.b.getLogger().c(SentryLevel.WARNING, "Failed to execute ".concat(tag));
                    }
                }
                return;
            }
        }
    }
}
