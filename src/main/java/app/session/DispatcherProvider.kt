package app.session

/** The camera view model's coroutine dispatchers (CameraViewModel.kotlinCoroutinesDispatchers); no member is read yet. */
class DispatcherProvider
