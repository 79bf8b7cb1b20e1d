/*
 * Contract for a permission that can be requested and flagged as shared.
 */
package app.resources2

interface ShareablePermission {
    suspend fun requestPermission(): Boolean

    var isShared: Boolean
}
