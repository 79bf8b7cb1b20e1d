/*
 * Runnable that stores two untyped arguments and an integer selector, then in run() casts both
 * arguments to the types its branch needs and passes them to a static handler.
 */
package io.flutter.plugins.firebase.crashlytics

import app.camera.result.FacePhotoResultFragment
import camerasession.CameraSessionResultSize
import loading.LoadingResult
import v9.j_2

// Runs one of two deferred actions, selected by type.
public class c_2 : Runnable {
    @JvmField val arg1 : Any
    @JvmField val arg2 : Any
    @JvmField val type : Int

    public constructor(a1 : Any, a2 : Any, t:Int) : super() {
        this.arg1 = a1
        this.arg2 = a2
        this.type = t
    }

    public override fun run() {
        // Only 0 selects the Crashlytics call and every other value takes the photo branch, so the
        // argument types must match the type given at construction.
        if (type == 0) {
            FlutterFirebaseCrashlyticsPlugin.b(arg1 as Map<String, Any>, arg2 as j_2)
        } else {
            val cr: CameraSessionResultSize? = (arg2 as LoadingResult.Success).data
            FacePhotoResultFragment.onPhotoCaptured(arg1 as FacePhotoResultFragment, cr as CameraSessionResultSize.CameraSessionImageResultSize)
        }
    }
}
