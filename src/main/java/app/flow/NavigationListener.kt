/*
 * Declares one no-argument callback that implementers run when navigation happens.
 */
package app.flow

interface NavigationListener {
    fun onNavigate()
}
