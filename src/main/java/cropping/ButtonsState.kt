/*
 * Holds four fixed combinations of button flags for the next, retake and take-photo buttons, one
 * data class per combination, with each combination set by its default values. Callers can read
 * the four abstract flags without checking which subclass they hold. Because the class is sealed,
 * a `when` over it can cover every case.
 */
package cropping

sealed class ButtonsState {
    abstract val nextButtonEnabled: Boolean
    abstract val retakeButtonEnabled: Boolean
    /**
     * The take-photo button has two independent flags; CameraSessionButtonsDisabled keeps this one
     * true while the enabled flag is false.
     */
    abstract val takePhotoButtonStateUnfocused: Boolean
    abstract val takePhotoButtonStateEnabled: Boolean

    /**
     * Constructor arguments can override these defaults, so an instance's flags may not match its
     * class name.
     */
    data class AllButtonsDisabled(
        override val nextButtonEnabled: Boolean = false,
        override val retakeButtonEnabled: Boolean = false,
        override val takePhotoButtonStateUnfocused: Boolean = false,
        override val takePhotoButtonStateEnabled: Boolean = false,
    ) : ButtonsState()

    /**
     * Only the two take-photo flags are true here.
     */
    data class CameraSessionButtonsEnabled(
        override val nextButtonEnabled: Boolean = false,
        override val retakeButtonEnabled: Boolean = false,
        override val takePhotoButtonStateUnfocused: Boolean = true,
        override val takePhotoButtonStateEnabled: Boolean = true,
    ) : ButtonsState()

    data class CameraSessionButtonsDisabled(
        override val nextButtonEnabled: Boolean = false,
        override val retakeButtonEnabled: Boolean = false,
        override val takePhotoButtonStateUnfocused: Boolean = true,
        override val takePhotoButtonStateEnabled: Boolean = false,
    ) : ButtonsState()

    data class AllButtonsEnabled(
        override val nextButtonEnabled: Boolean = true,
        override val retakeButtonEnabled: Boolean = true,
        override val takePhotoButtonStateUnfocused: Boolean = true,
        override val takePhotoButtonStateEnabled: Boolean = true,
    ) : ButtonsState()
}
