/*
 * Routes a click on a view to the owning DocumentPhotoResultFragment's back handling, so the
 * tapped view acts like the back action.
 */
package app.zallelix;

import android.view.View;

import xo.n_2;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fragment whose handleBackPressed runs on every click.
     */
    public final DocumentPhotoResultFragment owner;

    public FragmentClickListener(DocumentPhotoResultFragment documentPhotoResultFragment) {
        this.owner = documentPhotoResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int code = DocumentPhotoResultFragment.DEFAULT_CODE;
        DocumentPhotoResultFragment documentPhotoResultFragment = this.owner;
        n_2.f(documentPhotoResultFragment, "this$0");
        documentPhotoResultFragment.handleBackPressed();
    }
}
