package app.session

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The camera view model's coroutine dispatchers (CameraViewModel.kotlinCoroutinesDispatchers). */
class DispatcherProvider {
    /** Where cropping and blur/glare detection run: off the main thread, for CPU-bound work. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}
