/*
 * Immutable holder for a sampling range from startValue to endValue, its step count, a duration in
 * milliseconds and an attempt limit.
 */
package app.config

class SamplingConfig(

    val startValue: Double,
    val endValue: Double,
    val steps: Int,
    val durationMillis: Long,
    val maxAttempts: Int,
)
