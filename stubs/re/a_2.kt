// Stands in for ML Kit's shrunk face detector (ML Kit is not served): the engine, executor and options it was built with.
package re

import java.util.concurrent.Executor

class a_2(val engine: h_2, val executor: Executor, val options: qe.d_2)
