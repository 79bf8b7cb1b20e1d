package strings

/** Compares status texts from the backend, whose case may vary ("finished", "FINISHED"). */
object StringReplacer {
    @JvmStatic
    fun matches(text: String?, other: String?): Boolean = text.equals(other, ignoreCase = true)
}
