package com.gallaza.gallazaSdk.uicomponents.core

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * The SDK's snack bar: a Material Snackbar in the given background and text colours, with a text
 * resource. [make] answers null when no text was set.
 */
class GallazaSnackBar private constructor(@ColorRes private val background: Int, @ColorRes private val textColor: Int) {
    @StringRes
    private var text: Int? = null

    fun withText(@StringRes text: Int): GallazaSnackBar = apply { this.text = text }

    fun make(view: View): Snackbar? {
        val message = text ?: return null
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply {
            setBackgroundTint(ContextCompat.getColor(view.context, background))
            setTextColor(ContextCompat.getColor(view.context, textColor))
        }
    }

    companion object {
        fun withColors(@ColorRes background: Int, @ColorRes textColor: Int) = GallazaSnackBar(background, textColor)
    }
}
