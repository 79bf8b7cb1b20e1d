/*
 * Four named outcomes that a registration can report.
 */
package continuation

public enum class RegistrationResult {
    SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED
}
