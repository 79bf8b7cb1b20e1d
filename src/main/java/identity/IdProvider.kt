/*
 * Contract for a source that suspends until it returns a UUID.
 */
package identity

import java.util.UUID

interface IdProvider {
    suspend fun getId(): UUID
}
