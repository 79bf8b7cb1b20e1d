/*
 * Empty class that holds nothing but a StabilityInferred annotation from the Compose runtime.
 */
package app.di2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarker
