/*
 * Adds a leading zero to values up to 9, as 7 to "07".
 */
package app.questionnaire

object ZeroPad {
    @JvmStatic fun padTwoDigits(value: Int): String {
        return if (value <= 9) "0$value" else value.toString()
    }
}
