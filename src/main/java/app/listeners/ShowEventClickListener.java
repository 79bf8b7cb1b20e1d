package app.listeners;

import android.content.DialogInterface;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

/**
 * Every dialog button raises the same confirmed event. Which button was pressed is ignored.
 */
public final class ShowEventClickListener implements DialogInterface.OnClickListener {
    public final AuthenticationResultViewModel owner;

    public ShowEventClickListener(AuthenticationResultViewModel authenticationResultViewModel) {
        this.owner = authenticationResultViewModel;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.sharedViewModel.events.dialogConfirmedEvent.setValue(new Event<>(Boolean.TRUE));
    }
}
