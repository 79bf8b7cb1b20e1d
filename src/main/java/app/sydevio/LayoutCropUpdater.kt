/*
 * Computes a centred rectangle with the fragment's aspect ratio inside its root view, leaving a 5%
 * margin on each side of the narrower dimension. It applies that rectangle as margins on the image
 * view within its ConstraintLayout parent. When the current child is a CustomViewHolder, the same
 * margins, widened by a dp padding, become RectangleCoordinates. These are stored in
 * cameraCroppingViewModel and pushed to that view. Being a Function0, it can be passed wherever a
 * no-argument callback is expected, and rootView must be non-null when it runs.
 */
package app.sydevio

import android.graphics.PointF
import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallaza.gallazaSdk.idenfycore.ui.customviews.CustomViewHolder
import common.model.DensityUtils
import cropping.RectangleCoordinates

class LayoutCropUpdater(previewFragment: DocumentCameraPreviewFragment) : Function0<Unit> {
    val state: DocumentCameraFragment = previewFragment

    override fun invoke() {
        val f = state
        // Ak je nastavený pomer strán, prepočítam layout imageView a preview rectangle podľa
        // aktuálnej rootView šírky a výšky.
        if (f.aspectRatio != -1.0) {
            val w = f.rootView!!.width
            val h = f.rootView!!.height
            val ar = f.aspectRatio

            val leftTopPoint: PointF
            val rightBottomPoint: PointF

            // Portrait or square: the width sets the size. E.g. w=1000, h=2000, ar=1.5 gives a
            // margin of 50 and a crop of 900x600 with top 700, so the rectangle spans (50,700) to
            // (950,1300).
            if (w <= h) {
                val horizontalMargin = w * 0.05f
                val croppingWidth = (w - 2 * horizontalMargin).toInt()
                val croppingHeight = (croppingWidth / ar).toInt()
                val topMarginRaw = (h - croppingHeight) / 2f

                leftTopPoint = PointF(horizontalMargin, topMarginRaw)
                rightBottomPoint = PointF(horizontalMargin + croppingWidth, topMarginRaw + croppingHeight)
            } else {
                val topMargin = (h * 0.05).toFloat()
                val croppingHeight = (h - 2 * topMargin).toInt()
                val croppingWidth = (croppingHeight * ar).toInt()
                val horizontalMargin = (w - croppingWidth) / 2f

                leftTopPoint = PointF(horizontalMargin, topMargin)
                rightBottomPoint = PointF(horizontalMargin + croppingWidth, topMargin + croppingHeight)
            }

            val rect = RectF(leftTopPoint.x, leftTopPoint.y, rightBottomPoint.x, rightBottomPoint.y)

            // Uložím tieto hodnoty do rectRight/rectLeft.
            val rectRight = (rect.left / w).toDouble()
            val rectLeft = (rect.top / h).toDouble()

            // rectRight and rectLeft hold the rectangle's left and top as fractions of the root
            // size (0.05 and 0.35 in the portrait example). This lets them scale to the parent's
            // own size.
            val layoutParams = f.imageView.layoutParams as ConstraintLayout.LayoutParams
            val view = f.imageView.parent as ConstraintLayout

            // Použijem ich ako základ pre okrajové rámiky imageView.
            val width = view.width
            val height = view.height
            val imageViewLeftMargin = (rectRight * view.width).toInt()
            val imageViewTopMargin = (rectLeft * view.height).toInt()
            // Left equals right and top equals bottom, so the image view stays centred and shrinks
            // symmetrically.
            layoutParams.setMargins(
                imageViewLeftMargin,
                imageViewTopMargin,
                imageViewLeftMargin,
                imageViewTopMargin,
            )
            f.imageView.layoutParams = layoutParams

            // Ak je aktuálny child CustomViewHolder, vypočítam rectangle s odsadením a nastavím ho
            // do ViewModelu aj do CustomViewHolder.
            val view3 = f.currentChild
            if (view3 is CustomViewHolder) {
                // Paddings are in dp, so convert dp to px
                val paddingPx = DensityUtils.dpToPx(f.padding)

                // paddingPx pushes left and top outward, while rightPad and bottomPad are measured
                // from the parent's size. E.g. margins of 50 and 700, a 1000x2000 parent and 10 px
                // give 40, 690, 960, 1310.
                val leftPad = imageViewLeftMargin - paddingPx
                val rightPad = width - imageViewLeftMargin + paddingPx
                val topPad = imageViewTopMargin - paddingPx
                val bottomPad = height - imageViewTopMargin + paddingPx

                // Nastavím nový rectangle do ViewModelu.
                f.cameraCroppingViewModel.rectangleCoordinates =
                    RectangleCoordinates(
                        leftPad.coerceAtMost(rightPad),
                        topPad,
                        leftPad.coerceAtLeast(rightPad),
                        bottomPad,
                    )

                // The min and max used above keep left no greater than right even when the margin
                // exceeds half the width.
                val rectangleCoordinates: RectangleCoordinates = f.cameraCroppingViewModel.rectangleCoordinates

                view3.setValuesForRectangle(
                    rectangleCoordinates.rectangleLeft,
                    rectangleCoordinates.rectangleTop,
                    rectangleCoordinates.rectangleRight,
                    rectangleCoordinates.rectangleBottom,
                )
                // Znova vykresliť cropping overlay.
                view3.invalidate()
            }
        }
    }
}
