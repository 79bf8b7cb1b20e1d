package session

/** The token of one liveness session; empty when the backend gave none. */
data class SessionToken(val sessionToken: String)
