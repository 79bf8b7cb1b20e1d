package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see the README): runs the app from its launcher entry under Robolectric, then the
 * script that -Dscript names. The test run leaves this class out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() && it != "\${script}" }
        Launcher().start().run(script?.let { File(it).readLines() } ?: emptyList())
    }
}
