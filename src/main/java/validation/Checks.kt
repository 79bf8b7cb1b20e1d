package validation

/** Argument checks. */
object Checks {
    /** Throws IllegalArgumentException with [message] unless [condition] holds. */
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        require(condition) { message }
    }
}
