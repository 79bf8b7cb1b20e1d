package camerapermission

/**
 * The camera permission's answer as the document camera reads it (CameraPermissionResultHandler):
 * granted, refused with a rationale to show, or refused.
 */
enum class PermissionState {
    Granted,
    Rationale,
    Denied,
    Hidden,
    Blocked,
}
