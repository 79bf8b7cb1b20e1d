package app.listeners;

import android.content.DialogInterface;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

/**
 * Confirming the manual-review alert opens the manual waiting screen. Which button was pressed is ignored.
 */
public final class ShowEventClickListener implements DialogInterface.OnClickListener {
    public final AuthenticationResultViewModel owner;

    public ShowEventClickListener(AuthenticationResultViewModel authenticationResultViewModel) {
        this.owner = authenticationResultViewModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.getGallazaMainViewModel().getNavigation().getShowManualWaiting().setValue(new Event<>(Boolean.TRUE));
    }
}
