package app.camera

/**
 * Only holds the fragment. capturePhoto installs it as frameAnalyzer's listener when capturing
 * with frames.
 */
internal class FragmentHolder(
    private val fragment: FaceCaptureFragment
)
