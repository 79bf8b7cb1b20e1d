/*
 * Contract for a screen reacting to a primary action and destruction.
 */
package app.flow

interface ScreenLifecycleListener {
    fun onPrimaryAction()
    fun onDestroy()
}
