/*
 * Chooses which field lines the digit input draws in highlight paint, each mode carrying a fixed
 * integer code.
 */
package com.gallaza.gallazaSdk.features.emailverification.ui.view.custom

internal enum class HighlightType(val code: Int)
{
    ALL_FIELDS(0),
    CURRENT_FIELD(1),
    COMPLETED_FIELDS(2),
    NO_FIELDS(3)
}
