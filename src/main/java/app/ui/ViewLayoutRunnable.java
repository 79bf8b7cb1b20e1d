/*
 * Runs one of three deferred layout steps, chosen by kind. Kind 0 passes target to r.a. Kind 1
 * calls b() on each value in a w0.n_2 target's d map. Any other kind finishes the document photo
 * layout: it sizes the image from the fragment view's current width, clears the card colour,
 * reports the photo flow ready and reveals the content.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zallelix.DocumentPhotoResultFragment;
import app.gallaza.ui.ViewAnimationHelper;

import java.util.AbstractMap;
import java.util.Collection;

import app.ui.r;

import xo.n_2;

public final class ViewLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewLayoutRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                r.a((r) obj);
                return;
            case 1:
                AbstractMap map = ((w0.n_2) obj).d;
                // A null map means nothing to do; otherwise values are visited in the map's
                // iteration order.
                if (map != null) {
                    for (v0.d0_2 entry : (Collection<v0.d0_2>) map.values()) {
                        entry.b();
                    }
                }
                return;
            default:
                DocumentPhotoResultFragment fragment = (DocumentPhotoResultFragment) obj;
                int i2 = DocumentPhotoResultFragment.DEFAULT_CODE;
                n_2.f(fragment, "this$0");
                View view = fragment.getView();
                // With no fragment view, the whole step is skipped, including the onPhotoFlowReady
                // report.
                if (view != null) {
                    // The photo takes 70% of the screen width.
                    double width = view.getWidth() * 0.7d;
                    View view2 = fragment.documentPhotoImageViewV2;
                    if (view2 == null) {
                        n_2.l("documentPhotoImageViewV2");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    // The cast truncates: a 1081 px wide view gives 756.7, so the width becomes
                    // 756.
                    layoutParams.width = (int) width;
                    View view3 = fragment.documentPhotoImageViewV2;
                    if (view3 == null) {
                        n_2.l("documentPhotoImageViewV2");
                        throw null;
                    }
                    view3.setLayoutParams(layoutParams);
                    CardView cardView = fragment.photoResultCardView;
                    if (cardView == null) {
                        n_2.l("documentCardViewV2");
                        throw null;
                    }
                    // Colour 0 is fully transparent ARGB.
                    cardView.setCardBackgroundColor(0);
                    // The ready report comes only after the width is applied. The loading view
                    // then becomes INVISIBLE (4), so it keeps its space in the layout.
                    fragment.gallazaMainViewModel.getCameraSessionController().onPhotoFlowReady();
                    ConstraintLayout constraintLayout = fragment.contentLayout;
                    if (constraintLayout != null) {
                        ViewAnimationHelper.fadeIn(constraintLayout);
                    }
                    View view4 = fragment.loadingView;
                    if (view4 != null) {
                        view4.setVisibility(4);
                    }
                }
                return;
        }
    }
}
