package errors

import android.content.Context

/**
 * Turns an error identifier that the SDK reports (for example "TOO_MANY_REATTEMPTS") into the
 * message shown to the user: the string resource `gallaza_error_<identifier in lower case>` of the
 * app, or the identifier itself when the app has no such string.
 */
object ErrorMessageResolver {

    @JvmStatic
    fun resolve(context: Context, identifier: String): String {
        val name = "gallaza_error_" + identifier.lowercase()
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else identifier
    }

    @JvmStatic
    fun resolveMessage(context: Context, identifier: String): String = resolve(context, identifier)
}
