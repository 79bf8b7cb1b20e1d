/*
 * A no-argument callback interface that a Kotlin lambda can implement directly.
 */
package app.documentdata

fun interface AnalysisCallback {
    fun onComplete()
}
