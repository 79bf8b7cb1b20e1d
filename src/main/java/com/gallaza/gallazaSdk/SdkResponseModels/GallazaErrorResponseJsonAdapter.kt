/*
 * Converts GallazaErrorResponse to and from a JSON object of three nullable strings. fromJson
 * clears one mask bit per field it meets; with all three present it calls the primary constructor,
 * otherwise it looks up the Kotlin synthetic defaults constructor once, caches it, and passes the
 * mask so missing fields get their declared defaults. toJson always writes all three names, nulls
 * included.
 */
package com.gallaza.gallazaSdk.SdkResponseModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [GallazaErrorResponse].
 */
class GallazaErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GallazaErrorResponse>() {
    /**
     * Name order fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifier", "message", "bannedIpLocation")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "identifier"
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GallazaErrorResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GallazaErrorResponse? {
        var identifier: String? = null
        var errorMessage: String? = null
        var bannedIpLocation: String? = null

        // Starts with every bit set; a set bit tells the synthetic constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still counts as present and clears the bit.
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bannedIpLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. With only identifier and message read, -1 and
        // 0xfffffffe and 0xfffffffd gives 0xfffffffc, so the defaults path runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All properties were read, so the primary constructor can be used.
            GallazaErrorResponse(identifier, errorMessage, bannedIpLocation)
        } else {
            // Some properties were missing; the synthetic constructor applies their defaults.
            var localConstructor: Constructor<GallazaErrorResponse>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = GallazaErrorResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter declared in the lookup above.
            localConstructor.newInstance(
                identifier,
                errorMessage,
                bannedIpLocation,
                mask0,

                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GallazaErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("bannedIpLocation")
        nullableStringAdapter.toJson(writer, value_.bannedIpLocation)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GallazaErrorResponse)"
    }
}
