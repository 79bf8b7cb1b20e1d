package net.talriria.face.iad.capture

/**
 * Single shared instance that keeps no state of its own between calls.
 */
public object License {

    public fun setLicense(license: String, licenseType: LicenseType) {
        // The arguments are accepted but not applied here.
    }

}
