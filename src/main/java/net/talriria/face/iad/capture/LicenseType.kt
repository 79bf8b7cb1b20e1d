package net.talriria.face.iad.capture

/**
 * The kind of licence passed to [License.setLicense]. No caller names a kind yet.
 */
public enum class LicenseType
