// Stands in for the face-capture SDK's image processor interface (the vendor library is not served).
// Nothing here calls it, so it declares no member; the capture copies only hold a processor.
package net.talriria.android.idlive.face.camera.process

interface ImageProcessor
