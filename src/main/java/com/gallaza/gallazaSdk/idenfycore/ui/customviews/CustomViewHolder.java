/*
 * Draws a camera overlay: it fills the whole view with a translucent color, then clears a
 * rectangular window so the content underneath shows through. Callers set the window with
 * setValuesForRectangle. Until that has been called, onDraw paints only the tint, because the
 * clearing paint and the window rectangle are still null. A 2dp white outline is added only when
 * the rectangle field is non-null.
 */
package com.gallaza.gallazaSdk.idenfycore.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import common.model.DensityUtils;

import io.p100.app.R;

public class CustomViewHolder extends View {

    /**
     * These hold the last size reported to onSizeChanged. The drawing code here does not read
     * them.
     */
    int layoutHeight, layoutWidth;

    Paint strokeRectangle = new Paint();
    int left, top, right, bottom;
    Rect rectangle;
    RectF transParentBackground;
    private Paint mBackgroundPaint;
    /**
     * This initial color is overwritten with the V2 overlay color on every onDraw call.
     */
    public int transparentBackgroundColor = getResources().getColor(R.color.gallazaTransparentCameraOverlay);
    private boolean shouldDrawRectangle = true;

    public CustomViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(shouldDrawRectangle) {
            transparentBackgroundColor = getResources().getColor(R.color.gallazaTransparentCameraOverlayV2);
            canvas.drawColor(transparentBackgroundColor);

            // The paint uses PorterDuff CLEAR mode, so drawing the rectangle erases the tint to
            // full transparency instead of painting a color.
            if (transParentBackground != null && mBackgroundPaint != null) {
                canvas.drawRect(transParentBackground, mBackgroundPaint);
            }

            strokeRectangle.setStyle(Paint.Style.STROKE);
            strokeRectangle.setColor(getResources().getColor(R.color.gallazaWhite));

            // The stroke width is 2dp converted to pixels, so the outline has the same physical
            // thickness on any screen density.
            strokeRectangle.setStrokeWidth(DensityUtils.dpToPx(2));
            if (rectangle != null && shouldDrawRectangle) {
                canvas.drawRect(rectangle, strokeRectangle);
            }
        }
    }




    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stored size is updated only when the width or height actually changed.
        if (this.layoutHeight != h || this.layoutWidth != w) {
            this.layoutHeight = h;
            this.layoutWidth = w;
        }
    }

    public void setValuesForRectangle(int left, int top, int right, int bottom) {
        shouldDrawRectangle = true;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // Only left and right are put in order. For example, a call with left 300 and right 100
        // stores left 100 and right 300, while top and bottom are kept as passed.
        if (left > right) {
            this.right = left;
            this.left = right;
        }

        // A hardware layer makes CLEAR erase only within this view's own offscreen buffer rather
        // than through whatever is drawn beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The cut-out is then built 3 pixels larger on each side. For example, bounds (100, 50,
        // 300, 200) give a cleared area of (97, 47, 303, 203).
        this.mBackgroundPaint = new Paint();
        mBackgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Init rectangle cut out size
        transParentBackground = new RectF(this.left - 3, this.top - 3, this.right + 3, this.bottom + 3);
    }
}
