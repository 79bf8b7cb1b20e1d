/*
 * Plays a looping instruction video in a non-cancelable dialog and shows how many seconds have
 * played. showDialog subscribes to a seconds LiveData and builds the dialog, registering this
 * object as the TextureView's surface listener. Once the surface exists, onSurfaceTextureAvailable
 * picks the video for the current step, starts a main-thread runnable that publishes the position
 * each second, and prepares the player asynchronously. The observer rewrites the description and
 * restarts the progress animation at second 0. release stops the animation and the runnable and
 * frees the player, and it runs when the surface is destroyed.
 */
package app.authflow

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.gallaza.viewmodel.GallazaFlowViewModel
import io.p100.app.R
import ui.click.ViewClickBinder
import java.io.IOException

class InstructionsVideoDialog internal constructor(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val inflater: LayoutInflater,
    private val viewModel: GallazaFlowViewModel,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase?
) : TextureView.SurfaceTextureListener {
    var dialog: AlertDialog? = null
    /**
     * Created anew on each surface-available callback; release() frees it unless the view model
     * reports analysis skipped.
     */
    var mediaPlayer: MediaPlayer? = null
    var descriptionView: TextView? = null
    var progressBar: ProgressBar? = null
    var progressAnimator: ObjectAnimator? = null

    /**
     * Bound to the main looper so the runnable can assign LiveData.value, which must be set on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Playback position in whole seconds, published by the surface runnable and read by the
     * observer set up in showDialog.
     */
    private val liveData = MutableLiveData<Event<Int>>()

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, which ends the
     * per-second loop.
     */
    fun release() {
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        if (viewModel.isAnalysisSkipped.value != true) {
            mediaPlayer?.release()
        }
    }

    fun showDialog() {
        // Returns before observing, so while a dialog is visible neither a second observer nor a
        // second dialog is made.
        if (dialog?.isShowing == true) return

        // Because the video loops, the position returns to 0 each cycle and the animation restarts
        // once per loop; e.g. 2500 ms arrives as 2, which updates the text and clears the bar's
        // view animation.
        liveData.observe(lifecycleOwner, EventObserver { secondsPlayed ->
            descriptionView?.let {
                it.text = context.getString(R.string.gallaza_document_and_face_camera_preview_session_information_instructions_dialog_description_text, secondsPlayed)
            }

            progressBar?.let {
                if (secondsPlayed == 0) {
                    progressAnimator?.start()
                } else {
                    it.clearAnimation()
                }
            }
        })

        dialog = AlertDialog.Builder(context, R.style.GallazaStyleAlertDialog).apply {
            val view: View = inflater.inflate(R.layout.gallaza_dialog_instructions, null)

            // The optional lookup means that without this TextureView the listener is never set
            // and no video plays.
            view.findViewById<TextureView?>(R.id.gallaza_texture_view_instructions_video_player)?.surfaceTextureListener = this@InstructionsVideoDialog
            descriptionView = view.findViewById(R.id.gallaza_textview_instructions_description)
            val skipButton = view.findViewById<Button>(R.id.gallaza_button_skip_instructions)
            progressBar = view.findViewById(R.id.gallaza_instructions_progressBar)

            // initialize views
            skipButton.text = context.getString(R.string.gallaza_document_and_face_camera_preview_session_information_instructions_dialog_button_title)
            // Skip only dismisses the dialog and cancels the animation; the player and runnable
            // are stopped through release().
            ViewClickBinder.bind(skipButton) {
                dialog?.dismiss()
                progressAnimator?.let { animator ->
                    animator.cancel()
                }
            }

            setView(view)
        }.create().apply {
            // Back presses and outside taps are ignored, so the skip button is the dialog's only
            // way out.
            setCancelable(false)
        }

        dialog?.show()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        try {
            mediaPlayer = MediaPlayer()

            // The face step gets the face video; any other step gets the NFC-document video when
            // the details service allows NFC for it, and the plain document video when it does not
            // or the service is null.
            val videoFilePath = if (viewModel.currentStep() == Step.FACE.jsonName) {
                Uri.parse("android.resource://${context.packageName}/${R.raw.gallaza_mobile_instruction_video_face}")
            } else {
                when (viewModel.identificationUserDetailsService?.isNfcStepAllowed(viewModel.currentStep()!!) ?: false) {
                    true -> {
                        Uri.parse("android.resource://${context.packageName}/${R.raw.gallaza_mobile_instruction_video_nfc_document}")
                    }
                    false -> {
                        Uri.parse("android.resource://${context.packageName}/${R.raw.gallaza_mobile_instruction_video_document}")
                    }
                }
            }

            // Publishes the playback position in seconds once per second
            val runnable = object : Runnable {
                override fun run() {
                    // Integer division truncates, e.g. 2999 ms gives 2; a null player publishes 0.
                    liveData.value = Event((mediaPlayer?.currentPosition ?: 0) / 1000)
                    handler.postDelayed(this, 1000L)
                }
            }
            // Starts ticking at once, before preparation finishes, and re-posts itself every
            // second until release() clears the handler.
            handler.post(runnable)

            mediaPlayer?.apply {
                // setDataSource must come before prepareAsync; completion is reported to
                // MediaPreparedListener, which receives this dialog.
                setDataSource(context, videoFilePath)
                setSurface(Surface(surface))
                isLooping = true
                prepareAsync()
                setOnPreparedListener(MediaPreparedListener(this@InstructionsVideoDialog))
            }

        } catch (e: IllegalArgumentException) {
            // Each caught failure is only logged, message then stack trace, under the
            // camera-session tag, and the dialog stays up without video.
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${e.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${e.stackTraceToString()}")
        } catch (e: SecurityException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${e.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${e.stackTraceToString()}")
        } catch (e: IllegalStateException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${e.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${e.stackTraceToString()}")
        } catch (e: IOException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - ${e.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - ${e.stackTraceToString()}")
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Playback is released here, and returning true lets TextureView release the
     * SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
