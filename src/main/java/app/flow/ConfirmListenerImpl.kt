package app.flow

import android.content.DialogInterface

/** The abort dialog's positive button: the identification is cancelled and the result goes back to the host. */
class ConfirmListenerImpl(
    val owner: AbortIdentificationDialog
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        owner.gallazaMainViewModel.cancelIdentification()
    }
}
