package textutils

/** Case-insensitive comparisons that the country search uses. */
fun String.matches(other: String): Boolean = equals(other, ignoreCase = true)

fun String.containsIgnoreCase(other: String, ignoreCase: Boolean): Boolean = contains(other, ignoreCase)
