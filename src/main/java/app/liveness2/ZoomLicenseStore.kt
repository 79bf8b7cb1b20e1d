/*
 * Only keeps the ZoomLicenseRepository given at construction as a public property and declares
 * nothing else.
 */
package app.liveness2

import zoomlicense.ZoomLicenseRepository

internal class ZoomLicenseStore(
    val zoomLicenseRepository: ZoomLicenseRepository
) {
}
