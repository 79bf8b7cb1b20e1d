// Stands in for ML Kit's shrunk face (ML Kit is not served): a is the face's box in the picture, c and d the open
// probabilities (0..1) of the eye on the picture's left and right (the person's right and left eye); -1 when the
// detector's options don't ask for classification.
package qe

import android.graphics.Rect

class a_2(val a: Rect, val c: Float, val d: Float)
