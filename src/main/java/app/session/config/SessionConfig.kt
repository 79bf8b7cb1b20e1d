package app.session.config

/** The liveness licence details of this session (ZoomLicenseRepository.licenseStore); null until the licence is received. */
class SessionConfig {
    var zoomDetails: Any? = null
}
