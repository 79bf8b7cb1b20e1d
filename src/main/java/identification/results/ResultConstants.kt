/*
 * Process-wide holder for one nullable string, starting null and shared by every caller.
 */
package identification.results

object ResultConstants {
    var lastValue: String? = null
}
