/*
 * Contract for one action that returns nothing, so callers get no result.
 */
package app.functional

interface SetSdkInfoUseCase {
    fun execute()
}
