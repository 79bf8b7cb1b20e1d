package com.gallaza.gallazaSdk.uicomponents.core

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily

/** The SDK's typeface for its Compose screens: HK Grotesk from the app's assets, as the view screens load it. */
object GallazaFonts {
    val hkGrotesk: FontFamily
        @Composable get() {
            val assets = LocalContext.current.assets
            return remember(assets) { FontFamily(Typeface.createFromAsset(assets, "fonts/hkgrotesk_regular.ttf")) }
        }
}
