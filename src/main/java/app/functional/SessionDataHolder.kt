/*
 * Holds a CameraSessionController as a public property and adds no behaviour.
 */
package app.functional

import app.camera.session.CameraSessionController

class SessionDataHolder(val sessionData: CameraSessionController)
