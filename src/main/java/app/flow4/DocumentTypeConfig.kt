/*
 * Describes a document type as parsed from JSON by Moshi: its type data, its step names, extra
 * steps keyed by name with their text settings, and an optional NFC flag.
 */
package app.flow4

import com.squareup.moshi.Json

class DocumentTypeConfig(
    @field:Json(name = "type") val type:DocumentTypeData,
    @field:Json(name = "steps") val steps:List<String>,
    @field:Json(name = "additionalSteps") val additionalSteps: LinkedHashMap<String, TextSettings>,
    @field:Json(name = "nfcSupported") val nfcSupported:Boolean?
){
    /**
     * Equality compares type, steps and additionalSteps but not nfcSupported, so two configs that
     * differ only in that flag are equal; hashCode uses the same three fields to stay consistent
     * with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DocumentTypeConfig

        if (type != other.type) return false
        if (steps != other.steps) return false
        if (additionalSteps != other.additionalSteps) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + steps.hashCode()
        result = 31 * result + additionalSteps.hashCode()
        return result
    }

}
