package app.codec

/**
 * Writes the seconds left into a countdown title whose template already holds the starting
 * number ("Continue (5)"): the first number in [text] becomes [seconds].
 */
object TemplateFormatter {
    private val number = Regex("\\d+")

    @JvmStatic
    fun format(text: String, seconds: String): String = number.replaceFirst(text, seconds)
}
