package app.flow4

import com.squareup.moshi.Json

/**
 * Holds the texts for a step and its optional typed settings, parsed from JSON by Moshi.
 */
class TextSettings(@field:Json(name = "texts") val texts: Map<String, Map<String, String>>,
                   @field:Json(name = "settings") val settings: LinkedHashMap<String, StepValue>?)
