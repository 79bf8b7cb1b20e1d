/*
 * Two singleton cases, Step and Liveness, carried by session states and validation failures.
 */
package app.camerasession.state

sealed class PhotoValidationStep {
    data object Step : PhotoValidationStep()
    data object Liveness : PhotoValidationStep()
}
