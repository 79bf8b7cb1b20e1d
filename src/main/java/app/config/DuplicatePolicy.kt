/*
 * Three duplicate-handling policy levels, each carrying an integer code from zero to two.
 */
package app.config

enum class DuplicatePolicy private constructor(private val intValue: Int) {
    NO_DUPLICATES(0),

    NORMAL(1),

    UNRESTRICTED(2)
}
