// Stands in for ML Kit's shrunk face detector component (ML Kit is not served): a hands out one detection engine per
// set of options (b(options)), b is the executor the detectors run on.
package re

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class d_2 {
    @JvmField
    val a = Engines()

    @JvmField
    val b: Executor = Executors.newSingleThreadExecutor()

    class Engines {
        private val engines = HashMap<qe.d_2, h_2>()

        fun b(options: qe.d_2): Any = synchronized(engines) { engines.getOrPut(options) { h_2(options) } }
    }
}
