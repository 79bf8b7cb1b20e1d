/*
 * Wraps a single ProviderSelectionFragment, exposed read-only as state.
 */
package app.flow3

class StateHolder(val state: ProviderSelectionFragment)
