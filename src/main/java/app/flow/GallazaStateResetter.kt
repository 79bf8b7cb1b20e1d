/*
 * Resets flow state when a dialog is dismissed. The start event becomes Event(false), pause and
 * overlay are passed to h6_2.a with false, and progress and dialog visibility are turned off.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.google.android.gms.internal.measurement.h6_2
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class GallazaStateResetter(
  val mainViewModel: GallazaFlowViewModel
) : DismissListener {

  override fun onDismissed() {
    mainViewModel.navigationEvents.startEvent.value = Event(false)
    h6_2.a(false, mainViewModel.navigationEvents.pauseEvent)
    h6_2.a(false, mainViewModel.navigationEvents.overlayEvent)
    mainViewModel.setProgressVisible(false)
    mainViewModel.setDialogVisible(false)
  }
}
