/*
 * Compares values in one of two modes. Mode 0 orders Strings in descending order, so "b" sorts
 * before "a"; any other mode compares TextSteps by their position setting.
 */
package app.ordering

import app.flow4.Step2
import app.flow4.StepValue
import com.google.android.gms.internal.measurement.t7_2
import java.util.Comparator

class OrderingComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when(mode){

        0 -> (o2 as String).compareTo(o1 as String)

        else -> {
            // A missing or non-IntType position becomes null, and a non-TextStep argument throws
            // ClassCastException.
            val position1 = (o1 as Step2.TextStep).settings["position"]
                    as? StepValue.IntType?

            val position2 = (o2 as Step2.TextStep).settings["position"]
                    as? StepValue.IntType?

            t7_2.c(position1?.value, position2?.value)
        }
    }
}
