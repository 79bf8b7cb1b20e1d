package app.liveness2

/** Held by LivenessDialogController (its viewObserver field) for the controller it was made for; nothing calls into it. */
internal class OnBoardingVideoLaunchBlock(val controller: LivenessDialogController)
