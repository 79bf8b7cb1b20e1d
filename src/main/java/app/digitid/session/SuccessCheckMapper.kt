/*
 * A response counts as successful only when success is exactly true; false and null both fail.
 */
package app.digitid.session

import app.digitid.model.DigitIdStatusResponse

internal val SuccessCheckMapper: (DigitIdStatusResponse) -> Boolean = { it.success == true }
