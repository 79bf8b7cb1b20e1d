// Stands in for the face-capture SDK's camera error listener interface (the vendor library is not served).
// Nothing here calls its callback, so it declares no member; the capture copies only hold a listener.
package net.talriria.android.idlive.face.camera.controller

interface OnCameraErrorListener
