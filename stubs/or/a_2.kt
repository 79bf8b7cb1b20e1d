// Adapter under a shrunk name for kotlin.text.Charsets: `a` is UTF-8.
package or

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
