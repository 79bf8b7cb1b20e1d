/*
 * Two digital ID methods, REDIRECT and DEEP_LINK, with no data attached.
 */
package com.gallaza.gallazaSdk.features.eidsesson.domain.models

internal enum class DigitalIdMethodEnum
{
    REDIRECT,
    DEEP_LINK
}
