/*
 * Draws a row of code-entry fields on top of CodeInputView's state, each as a bottom line with its
 * character centered above it. The constructor reads an optional bottom text padding from the
 * styled attributes, and onDraw subtracts it from both the text baseline and the cursor start. For
 * each field, onDraw draws the base line, the character, a blinking cursor at the current text
 * length and a highlight line chosen by highlightType. After the loop it draws a centered hint
 * when the text is empty and the view is unfocused.
 */
package com.gallaza.gallazaSdk.features.emailverification.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import codeinput.CodeInputView

import common.model.DensityUtils

import io.p100.app.R

class GallazaDigitInputField(context: Context, attr: AttributeSet) : CodeInputView(context, attr)
{
    /**
     * Both cursor insets are converted from dp once, at construction.
     */
    private val cursorTopInset: Float = DensityUtils.dpToPx(2).toFloat()
    private val cursorBottomInset: Float = DensityUtils.dpToPx(5).toFloat()

    /**
     * Filled by getDimension, which returns a pixel value, and stays 0 when the attribute is
     * absent.
     */
    var bottomTextPaddingDp = 0f

    init
    {
        context.theme.obtainStyledAttributes(attr, R.styleable.GallazaDigitInputField, 0, 0).apply {
            try
            {
                // attribute index 0: bottom text padding
                bottomTextPaddingDp = getDimension(0, bottomTextPaddingDp)
            }
            finally
            {
                // The TypedArray is recycled in finally, so it is released even if reading the
                // attribute throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas)
    {
        for (i in 0 until numberOfFields)
        {
            // -1 means no explicit distance was configured
            val leftX = singleFieldWidth * i + if (distanceInBetween != -1f) distanceInBetween / 2 else defaultDistanceInBetween / 2
            // Each field spans singleFieldWidth, trimmed by half the gap on each side. For
            // example, width 100, gap 20 and field 1 give leftX 110 and rightX 190.
            val rightX = singleFieldWidth * i + singleFieldWidth - if (distanceInBetween != -1f) distanceInBetween / 2 else defaultDistanceInBetween / 2
            // This local height shadows the view's height and is the y of every field line,
            // yPadding above the bottom.
            val height = height - yPadding
            val textX = leftX + (rightX - leftX) / 2
            // Text sits above the line by the line thickness, a quarter of the text size and the
            // bottom padding.
            val textY = height - lineThickness - textPaint.textSize / 4 - bottomTextPaddingDp

            val strNum = characterAt(i)

            // With ALL_FIELDS and focus, every line uses highlight paint; otherwise the plain line
            // may still be overdrawn by the highlight pass below.
            if (highlightType == HighlightType.ALL_FIELDS && hasFocus())
                canvas.drawLine(leftX, height, rightX, height, highlightPaint)
            else
                canvas.drawLine(leftX, height, rightX, height, fieldPaint)

            if (strNum != null)
                canvas.drawText(strNum.toString(), textX, textY, textPaint)

            fun drawHighlightLine()
            {
                // highlights the bottom line of the current field
                canvas.drawLine(leftX, height, rightX, height, highlightPaint)
            }

            if (hasFocus())
                // The cursor appears only in the field at index text length, so with three
                // characters it is in field 3; when every field is filled, no index matches.
                if (i == (text?.length ?: 0) && cursorVisible)
                {
                    val startY = (height - cursorTopInset - highLightThickness)- bottomTextPaddingDp
                    // The cursor runs upward from just above the line to a fixed 5 dp from the
                    // top.
                    val stopY = cursorBottomInset
                    val paint = highlightPaint

                    // Manage the cursor blinking.
                    val elapsedTimeMillis = System.currentTimeMillis() - lastBlinkTimeMillis
                    // cursorOn flips only when over 500 ms have passed since the last flip;
                    // redraws in between keep its state.
                    if (elapsedTimeMillis > 500L)
                    {
                        cursorOn = !cursorOn
                        lastBlinkTimeMillis = System.currentTimeMillis()
                    }

                    // A redraw is scheduled even while the cursor is hidden, which keeps the blink
                    // loop going as long as the view is focused.
                    if (cursorOn)
                        canvas.drawLine(textX, startY, textX, stopY, paint)

                    // Blink the cursor
                    postInvalidateDelayed(blinkIntervalMs)
                }

            val number = text?.length
            // CURRENT_FIELD highlights the field at the text length, and COMPLETED_FIELDS
            // highlights those before it, such as fields 0 and 1 for two characters.
            if (hasFocus() && highlightType != HighlightType.NO_FIELDS)
                if (highlightType == HighlightType.CURRENT_FIELD && i == (number ?: 0))
                    drawHighlightLine()
                else if (highlightType == HighlightType.COMPLETED_FIELDS)
                    if (i < (number ?: 0))
                        drawHighlightLine()
        }

        // If hint is to be drawn.
        val drawHint = (text!!.isEmpty() || text!!.isBlank()) && !isFocused && hint != null && !hint.isBlank() && hint.isNotEmpty()
        // Outside the loop, height is the view's full height, so the hint is centered in the whole
        // view.
        if (drawHint)
        {
            // With center alignment, the x coordinate is the hint's horizontal middle.
            hintPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(hint.toString(), (width / 2).toFloat(), (height / 2).toFloat(), hintPaint)
        }
    }
}
