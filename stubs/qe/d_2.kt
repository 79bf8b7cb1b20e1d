// Stands in for ML Kit's shrunk face detector options (ML Kit is not served): the three modes the face detection
// controller builds them with (landmarks, classification, performance). Equal modes are equal options.
package qe

data class d_2(val a: Int, val b: Int, val c: Int)
