/*
 * Contract for components that begin observing navigation events when observeNavigation is called.
 */
package app.documentdata

internal interface NavigationObserver {
    fun observeNavigation()
}
