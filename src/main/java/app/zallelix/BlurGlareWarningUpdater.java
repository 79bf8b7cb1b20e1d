/*
 * Updates the first question card of DocumentPhotoResultFragment to warn about a blurry or glaring
 * photo, using two scores captured at construction. run picks one of three messages: both scores
 * over their limits, blur only, or glare only. Each branch sets the title text, the warning icon,
 * the icon tint, the card background and the title color. When neither score exceeds its limit,
 * nothing is touched and the card keeps what it showed. Because it changes views, it must run on
 * the UI thread while the fragment is attached.
 */
package app.zallelix;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.p100.app.R;

import xo.n_2;

public final class BlurGlareWarningUpdater implements Runnable {
    public final DocumentPhotoResultFragment owner;
    /**
     * Blur score for the photo; it counts as blurry only when strictly greater than 0.341.
     */
    public final float blurScore;
    /**
     * Glare score; it counts as glaring only when strictly greater than 0.038.
     */
    public final float glareScore;

    public BlurGlareWarningUpdater(float blurScore, float glareScore, DocumentPhotoResultFragment documentPhotoResultFragment) {
        this.owner = documentPhotoResultFragment;
        this.blurScore = blurScore;
        this.glareScore = glareScore;
    }

    @Override
    public final void run() {
        DocumentPhotoResultFragment documentPhotoResultFragment = this.owner;
        int code = DocumentPhotoResultFragment.DEFAULT_CODE;
        n_2.f(documentPhotoResultFragment, "this$0");
        float blur = this.blurScore;
        float glare = this.glareScore;
        // Title text used when the fragment has no activity; setText(null) shows an empty title.
        String fallback = null;
        // Shows the warning for blur and glare together, blur alone or glare alone
        if (blur > 0.341f && glare > 0.038f) {
            TextView titleView = documentPhotoResultFragment.question1TitleView;
            if (titleView != null) {
                // getActivity returns null after the fragment is detached, so the string lookup is
                // skipped and the fallback is used.
                Context activity = documentPhotoResultFragment.getActivity();
                titleView.setText(activity != null
                        ? activity.getString(R.string.gallaza_document_blur_glare_warning_document_not_found) : fallback);
            }
            ImageView iconView = documentPhotoResultFragment.question1IconView;
            if (iconView != null) {
                iconView.setImageResource(R.drawable.gallaza_ic_warning_alert);
            }
            // The icon view is read again for tinting, using f2.a_2.c with the fragment context
            // and the warning image color resource.
            ImageView tintedIconView = documentPhotoResultFragment.question1IconView;
            if (tintedIconView != null) {
                tintedIconView.setColorFilter(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                        R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardImageColor));
            }
            // The card background, icon tint and title color use the same three color resources in
            // every branch; only the title string differs.
            CardView cardView = documentPhotoResultFragment.question1CardView;
            if (cardView != null) {
                cardView.setCardBackgroundColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                        R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardBackgroundColor));
            }
            TextView coloredTitleView = documentPhotoResultFragment.question1TitleView;
            if (coloredTitleView != null) {
                coloredTitleView.setTextColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                        R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardTitleColor));
            }
        } else {
            // Reached only when the combined test failed, so at most one of blur or glare is above
            // its limit here.
            if (blur > 0.341f) {
                TextView titleView = documentPhotoResultFragment.question1TitleView;
                if (titleView != null) {
                    Context activity = documentPhotoResultFragment.getActivity();
                    titleView.setText(activity != null
                            ? activity.getString(R.string.gallaza_document_blur_glare_warning_blur_detected) : fallback);
                }
                ImageView iconView = documentPhotoResultFragment.question1IconView;
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.gallaza_ic_warning_alert);
                }
                ImageView tintedIconView = documentPhotoResultFragment.question1IconView;
                if (tintedIconView != null) {
                    tintedIconView.setColorFilter(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardImageColor));
                }
                CardView cardView = documentPhotoResultFragment.question1CardView;
                if (cardView != null) {
                    cardView.setCardBackgroundColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardBackgroundColor));
                }
                TextView coloredTitleView = documentPhotoResultFragment.question1TitleView;
                if (coloredTitleView != null) {
                    coloredTitleView.setTextColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardTitleColor));
                }
                return;
            }
            // Example: blur 0.2 with glare 0.1 reaches here and shows the glare message. Blur 0.2
            // with glare 0.03 matches nothing and leaves the card unchanged.
            if (glare > 0.038f) {
                TextView titleView = documentPhotoResultFragment.question1TitleView;
                if (titleView != null) {
                    Context activity = documentPhotoResultFragment.getActivity();
                    titleView.setText(activity != null
                            ? activity.getString(R.string.gallaza_document_blur_glare_warning_glare_detected) : fallback);
                }
                ImageView iconView = documentPhotoResultFragment.question1IconView;
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.gallaza_ic_warning_alert);
                }
                ImageView tintedIconView = documentPhotoResultFragment.question1IconView;
                if (tintedIconView != null) {
                    tintedIconView.setColorFilter(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardImageColor));
                }
                CardView cardView = documentPhotoResultFragment.question1CardView;
                if (cardView != null) {
                    cardView.setCardBackgroundColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardBackgroundColor));
                }
                TextView coloredTitleView = documentPhotoResultFragment.question1TitleView;
                if (coloredTitleView != null) {
                    coloredTitleView.setTextColor(f2.a_2.c(documentPhotoResultFragment.requireContext(),
                            R.color.gallazaDocumentPhotoResultViewBlurGlareWarningCardTitleColor));
                }
            }
        }
    }
}
