package app.codec

/**
 * Writes the seconds left into a countdown title whose template already holds the starting
 * number ("Continue (5)"): the first number in [text] becomes [digit].
 */
object TemplateFormatter {
    private val number = Regex("\\d+")

    @JvmStatic
    fun format(text: String, digit: Char): String = number.replaceFirst(text, digit.toString())
}
