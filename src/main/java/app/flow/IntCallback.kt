/*
 * Single-method functional interface delivering one integer result; usable as lambda.
 */
package app.flow

internal fun interface IntCallback {
        fun onResult(operation: Int)
}
