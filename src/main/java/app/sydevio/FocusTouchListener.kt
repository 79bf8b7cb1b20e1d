package app.sydevio

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction

/** Tap to focus: a tap on the preview focuses and meters at the tapped point. */
class FocusTouchListener(private val fragment: DocumentCameraFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val previewView = fragment.previewView ?: return false
        val point = previewView.meteringPointFactory.createPoint(event.x, event.y)
        fragment.cameraControl?.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        return true
    }
}
