/*
 * Closed set of singleton objects, so a when over SharedScopes can cover every case without else.
 */
package scopes

/**
 * Set of 5 shared scopes.
 */
sealed class SharedScopes {
    object SharedScopeA : SharedScopes()
    object SharedScopeB : SharedScopes()
    object SharedScopeC : SharedScopes()
    object SharedScopeD : SharedScopes()
    object SharedScopeE : SharedScopes()
}
