/*
 * Implements Compose Density as a data class, compared by value.
 */
package compose.density

import androidx.compose.ui.unit.Density

data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
