/*
 * Holds one configuration entry: a label, an enabled flag, step names and per-step text settings.
 */
package app.flow4

class SdkConfig(
    val label: String,
    val enabled: Boolean,
    val steps:List<String>,
    val settings:LinkedHashMap<String,TextSettings>,
    extra:String,
    val code:String,
    extraName:String
)
