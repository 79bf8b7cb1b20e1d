package app.upload

/** Told when the flow moves to another step (by the step's name). */
interface SessionStore {
    fun onStepChanged(currentStep: String)
}
