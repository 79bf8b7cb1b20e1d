package app.ui.capture

import photo.BitmapPhoto

/** The picture a step hands on for preparation: a photo the camera took. */
sealed class StepPhoto {
    data class Captured(val photo: BitmapPhoto) : StepPhoto()
}
