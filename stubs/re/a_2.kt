// Stands in for ML Kit's shrunk face detector (ML Kit is not served): the engine, executor and options it was built with.
// process(frame) runs the engine on the camera frame on the executor, as ML Kit reads a frame's planes; the task's
// listeners get the faces found (the frame stays open until they close it).
package re

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class a_2(val engine: h_2, val executor: Executor, val options: qe.d_2) {
    fun process(frame: ImageProxy): Task<List<qe.a_2>> = Tasks.call(executor) { engine.detect(frame) }
}
