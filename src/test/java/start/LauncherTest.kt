package start

/** What the launcher tests share: one launcher per test, and what a script prints without the echoed commands. */
abstract class LauncherTest {
    protected val lines = mutableListOf<String>()
    protected val launcher by lazy { Launcher { lines += it }.start() }

    protected fun run(vararg script: String): List<String> {
        val started = launcher
        lines.clear()
        started.run(script.toList())
        return lines.filter { !it.startsWith("$ ") }
    }
}
