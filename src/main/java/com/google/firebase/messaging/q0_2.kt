/*
 * Runs one of two jobs chosen by mode. Mode 0 casts payload to r0_2 and, holding a lock on its d,
 * commits d's items joined with c under key b. Any other mode casts payload to FaceCaptureFragment
 * and starts the camera only if the view finder and its display are non-null, else logs and
 * reports a camera error.
 */
package com.google.firebase.messaging

import app.camera.FaceCaptureFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class q0_2(val payload: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                payload as r0_2
                synchronized(payload.d) {
                    val editor = payload.a.edit()
                    val builder = StringBuilder()
                    // Every item, the last one included, is followed by the separator
                    for (item in payload.d) {
                        builder.append(item)
                        builder.append(payload.c)
                    }
                    // Items x and y with separator ; store x;y;.
                    editor.putString(payload.b, builder.toString()).commit()
                }
            }
            else -> {
                payload as FaceCaptureFragment

                val viewFinder = payload.viewFinder
                if (viewFinder != null && viewFinder.display != null) {
                    payload.startCamera(false)
                } else {
                    payload.loggingUseCase?.logEvent(
                        GallazaLoggingTypeEnum.CAMERALOG.tag,
                        "camerax_face_error_view_finder_display_null"
                    )

                    payload.onCameraError(Throwable("camerax_face_error_view_finder_display_null"))
                }
            }
        }
    }
}
