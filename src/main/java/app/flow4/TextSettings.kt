package app.flow4

import com.squareup.moshi.Json as k_2

/**
 * Settings may be null and, when present, keep insertion order.
 */
class TextSettings(@field:k_2(name = "texts") val texts: Map<String, Map<String, String>>,
                   @field:k_2(name = "settings") val settings: LinkedHashMap<String, StepValue>?)
