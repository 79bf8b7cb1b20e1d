package app.flow

/** The camera session's back action: [BackActionHandler] hides the camera and routes to where the flow goes back to. */
interface CameraBackActionCallback {
    fun run()
}
