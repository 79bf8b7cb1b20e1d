package app.vision.core

import org.opencv.core.Scalar

/** The value a structuring element is filled with: every cell set, so the whole kernel counts. */
class FillValue : Scalar(1.0)
