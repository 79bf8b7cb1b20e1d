/*
 * Holds a CameraSessionController, exposed to Java as a plain field through @JvmField.
 */
package app.documentdata

import app.camera.session.CameraSessionController

class SessionDataHolder(@JvmField val storeIdentificationSessionData: CameraSessionController)
