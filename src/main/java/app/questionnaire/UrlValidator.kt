package app.questionnaire

import android.util.Patterns
import android.webkit.URLUtil

object UrlValidator {
    fun isValidUrl(string: String): Boolean {
        val webExpression = Patterns.WEB_URL
        val matcher = webExpression.matcher(string)
        val isWebUrl = matcher.matches() && URLUtil.isValidUrl(string)

        // Any ":80" substring rejects the string, so ports such as 8080 are refused too.
        return isWebUrl && !string.contains(":80")
    }
}
