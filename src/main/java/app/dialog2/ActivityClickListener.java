/*
 * Routes one click callback to one of two targets, chosen by kind. Kind 0 casts the stored
 * callback to GallazaMainActivity and passes it the clicked view. Any other kind casts it to
 * LinkingValidatorDialogRowItem, calls moveTaskToBack(true) and then the item's a().
 */
package app.dialog2;

import android.view.KeyEvent;
import android.view.View;

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity;

import io.branch.referral.validators.LinkingValidatorDialogRowItem;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Must agree with the runtime type of target. 0 requires a GallazaMainActivity and every other
     * value a LinkingValidatorDialogRowItem, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public ActivityClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GallazaMainActivity.a((GallazaMainActivity) this.target, view);
                return;
            default: {
                LinkingValidatorDialogRowItem item = (LinkingValidatorDialogRowItem) this.target;
                LinkingValidatorDialogRowItem.c(item.i).moveTaskToBack(true);
                item.a();
                return;
            }
        }
    }
}
