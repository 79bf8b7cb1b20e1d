package com.gallaza.gallazaSdk.nfcreading.domain.models

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep

/**
 * Every field defaults to null. The serialized names match the property names exactly, including
 * the uppercase data group names.
 */
@Keep
class NFCDataModel(

    @k_2(name = "authToken")
    val authToken: String? = null,

    @k_2(name = "DG1")
    val DG1: String? = null,

    @k_2(name = "DG2")
    val DG2: String? = null,

    @k_2(name = "DG11")
    val DG11: String? = null,

    @k_2(name = "DG12")
    val DG12: String? = null,

    @k_2(name = "DG14")
    val DG14: String? = null,

    @k_2(name = "DG15")
    val DG15: String? = null,

    @k_2(name = "COM")
    val COM: String? = null,

    @k_2(name = "SOD")
    val SOD: String? = null,

    )
