/*
 * Holds the views of the document angle detection screen and switches them between states. The
 * start state hides the guide layout, loads the angle models and clears isCapturing. Each corner
 * or center angle puts its guide image in place and hands the caller's callback to a fade-in
 * animation. The CAPTURE value sets isCapturing, turns detection off, shows the capture frame and
 * runs the callback at once. Callers chain their next step through these callbacks.
 */
package documentanalysis.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gallaza.ui.ViewAnimationHelper
import app.camera.presentation.CameraViewModel
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel

class JalnoTixDetectionView(
  val ctx: Context,
  val preview: ImageView,
  val overlay: ImageView,
  val desc: TextView?,
  val hint: View?,
  val modelGuide: ImageView,
  val guideLayout: ConstraintLayout?,
  val cancel: AppCompatImageView,
  val controller: GallazaFlowViewModel,
  val handler: CameraViewModel
) {
  var isCapturing: Boolean = false

  fun showStartState() {
    guideLayout?.visibility = View.GONE
    overlay.visibility = View.VISIBLE
    preview.visibility = View.VISIBLE
    isCapturing = false

    hint?.visibility = View.INVISIBLE
    modelGuide.visibility = View.INVISIBLE

    // The angle models are loaded again each time the start state is shown.
    controller
      .jalnoTixDetectionUseCase
      .loadAngleModels()
    handler.showHoldStill()
    desc?.text = ctx.getString(
      R.string
        .gallaza_document_angle_detection_start_button_description
    )
  }

  fun showDetectionModel(
    model: JalnoTixDetectionModelEnum?,
    callback: () -> Unit
  ) {
    // In the five angle branches the callback is passed to animateImageFadeIn and is not run
    // directly here.
    when (model) {
      JalnoTixDetectionModelEnum.BOTTOM_LEFT -> {
        modelGuide.setImageResource(
          R.drawable.gallaza_ic_document_angle_detection_model_bottom_left
        )
        with(ViewAnimationHelper) { modelGuide.animateImageFadeIn(callback) }
      }
      JalnoTixDetectionModelEnum.BOTTOM_RIGHT -> {
        modelGuide.setImageResource(
          R.drawable.gallaza_ic_document_angle_detection_model_bottom_right
        )
        with(ViewAnimationHelper) { modelGuide.animateImageFadeIn(callback) }
      }
      JalnoTixDetectionModelEnum.TOP_RIGHT -> {
        modelGuide.setImageResource(
          R.drawable.gallaza_ic_document_angle_detection_model_top_right
        )
        with(ViewAnimationHelper) { modelGuide.animateImageFadeIn(callback) }
      }
      JalnoTixDetectionModelEnum.TOP_LEFT -> {
        modelGuide.setImageResource(
          R.drawable.gallaza_ic_document_angle_detection_model_top_left
        )
        with(ViewAnimationHelper) { modelGuide.animateImageFadeIn(callback) }
      }
      JalnoTixDetectionModelEnum.CENTER -> {
        modelGuide.setImageResource(
          R.drawable.gallaza_ic_document_angle_detection_model_center
        )
        with(ViewAnimationHelper) { modelGuide.animateImageFadeIn(callback) }
      }
      JalnoTixDetectionModelEnum.CAPTURE -> {
        isCapturing = true
        modelGuide.visibility = View.VISIBLE
        modelGuide.setImageResource(R.drawable.gallaza_ic_camera_rectangle_v2)
        desc?.text = ctx.getString(
          R.string
            .gallaza_document_camera_preview_session_view_information_description_v2
        )
        hint?.visibility = View.VISIBLE

        preview.visibility = View.VISIBLE
        overlay.visibility = View.VISIBLE

        // Clearing detectionActive and stopping detection ends angle detection once the capture
        // frame is shown. CaptureEnabler is what sets the flag back to true.
        controller
          .jalnoTixDetectionUseCase
          .also { useCase ->
            useCase.detectionActive.set(false)
            useCase.stopDetection()
          }

        handler.showHoldStill()
        // Unlike the angle branches, the callback runs at once here, with no animation.
        callback()
      }
      // Both timeouts change no views and only run the callback. A null model or any other value
      // returns without running the callback.
      JalnoTixDetectionModelEnum.MODEL_TIME_OUT -> callback()
      JalnoTixDetectionModelEnum.SESSION_TIME_OUT -> callback()
      else -> return
    }
  }

  /** SwitchRunnable kind 1: the view finder's frame is shown in the preview, then the callback runs. */
  fun analyze(frame: android.graphics.Bitmap?, callback: () -> Unit) {
    // A null frame leaves the previous preview image in place, but the callback still runs.
    if (frame != null) preview.setImageBitmap(frame)
    callback()
  }
}
