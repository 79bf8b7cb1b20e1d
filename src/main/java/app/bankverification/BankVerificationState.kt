package app.bankverification

/**
 * What the bank screen's Continue and the token results know of the bank verification: whether the
 * bank verified the user, the token to retry with, and whether attempts are left (null until a result
 * says).
 */
class BankVerificationState {
    class State {
        var isValid: Boolean? = null
        var retryToken: String? = null
        var hasAttemptsLeft: Boolean? = null
    }

    private val state = State()

    fun getState(): State = state
}
