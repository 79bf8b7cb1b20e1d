package app.util

/**
 * Whether a class of that name can be loaded, that is, whether its library is in the app.
 */
fun isClassInClasspath(className: String): Boolean =
    try {
        Class.forName(className)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
