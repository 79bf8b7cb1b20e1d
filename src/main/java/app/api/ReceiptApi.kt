/*
 * Declares a suspending call that reports a client's receipt status using an auth token.
 */
package app.api

import org.json.JSONException

interface ReceiptApi {
    @Throws(JSONException::class)
    suspend fun sendReceiveReceipt(authToken: String, clientId: String, status: String)
}
