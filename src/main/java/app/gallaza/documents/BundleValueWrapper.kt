/*
 * Converts an untyped map into an insertion-ordered LinkedHashMap of StepValue wrappers under the
 * same keys. Booleans, Ints and Strings become their matching StepValue types. Doubles become
 * IntType through NumberConverter.toInt.
 */
package app.gallaza.documents

import app.encoding.NumberConverter
import app.flow4.StepValue
import java.util.LinkedHashMap

internal object BundleValueWrapper {
    internal fun wrapMapValues(map: Map<*, *>?): LinkedHashMap<Any?, Any?> {
        val resultMap = LinkedHashMap<Any?, Any?>()

        // A null map yields an empty result. Entries whose value is of any other type, or is null,
        // are skipped rather than copied, so the result can have fewer keys than the input.
        map?.forEach { entry ->
            when {
                entry.value is Boolean -> {
                    resultMap[entry.key] = StepValue.BoolType(entry.value as Boolean)
                }
                entry.value is Int -> {
                    resultMap[entry.key] = StepValue.IntType(entry.value as Int)
                }
                entry.value is Double -> {
                    resultMap[entry.key] = 
                        StepValue.IntType(NumberConverter.toInt(entry.value as Double))
                }
                entry.value is String -> {
                    resultMap[entry.key] = StepValue.StringType(entry.value as String)
                }
            }
        }
        
        return resultMap
    }
}
