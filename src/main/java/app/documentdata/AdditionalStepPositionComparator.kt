/*
 * Compares two steps by the integer "position" entry of their settings; both must be TextStep or
 * the cast throws, and a missing or non-integer entry becomes null.
 */
package app.documentdata

import app.flow4.Step2 as CombinedStep
import app.flow4.StepValue
import com.google.android.gms.internal.measurement.t7_2

// Orders additional steps by their "position" setting
class AdditionalStepPositionComparator<T> : Comparator<CombinedStep> {
    override fun compare(first: CombinedStep, second: CombinedStep) = t7_2.c(
        ((first as CombinedStep.TextStep).settings["position"] as? StepValue.IntType)?.value,
        ((second as CombinedStep.TextStep).settings["position"] as? StepValue.IntType)?.value
    )
}
