package com.gallaza.gallazaSdk.uicomponents

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The SDK's text view: a plain text view whose font can be set from the SDK's font assets. */
open class GallaZaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Sets the font from `assets/fonts/<fontName>`; when the asset can't be read, [fallback] is
     * used if given, else the current font stays.
     */
    fun setCustomFont(context: Context?, fontName: String, fallback: Typeface?) {
        val font = context?.let { runCatching { Typeface.createFromAsset(it.assets, "fonts/$fontName") }.getOrNull() }
        (font ?: fallback)?.let { typeface = it }
    }
}
