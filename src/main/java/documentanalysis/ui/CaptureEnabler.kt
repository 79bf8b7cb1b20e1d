/*
 * Callable that sets the detection use case's detectionActive flag to true.
 */
package documentanalysis.ui

class CaptureEnabler(val view: JalnoTixDetectionView) : () -> Unit {
  override fun invoke() {
    view
      .controller
      .jalnoTixDetectionUseCase
      .detectionActive
      .set(true)
  }
}
