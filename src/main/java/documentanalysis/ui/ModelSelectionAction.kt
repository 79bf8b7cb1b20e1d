/*
 * When invoked, passes the use case's angleModels to u_2.E, stores z_2.P's result as currentAngle
 * and restarts detection. It then posts an AngleTimeoutTask for that angle to the UI thread.
 * Nothing is posted if host is null.
 */
package documentanalysis.ui

import androidx.fragment.app.FragmentActivity
import documentanalysis.ui.AngleTimeoutTask
import jo.u_2
import jo.z_2

class ModelSelectionAction(
  val host: FragmentActivity?,
  val view: JalnoTixDetectionView
) : () -> Unit {
  override fun invoke() {
    val model = view.controller
      .jalnoTixDetectionUseCase
      .run {
        u_2
          .E(angleModels)

        val nextModel = z_2
          .P(angleModels)
        currentAngle = nextModel

        startDetection(false)
        nextModel
      }

    host?.runOnUiThread(
      AngleTimeoutTask(
        view,
        model,
        1
      )
    )
  }
}
