/*
 * Declares a request that takes an input string and delivers its string result through onResult
 * instead of returning it.
 */
package app.flow

interface StringResultCallback {
    fun requestString(input: String, onResult: (String) -> Unit)
}
