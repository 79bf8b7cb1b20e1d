package app.measurement

import java.util.concurrent.Executor

/**
 * Runs the platform's callback on the thread that delivers it.
 */
class ContinueAction : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
