package app.questionnaire

import android.util.Patterns
import android.webkit.URLUtil

object UrlValidator {
    fun isValidUrl(string: String): Boolean {
        val webExpression = Patterns.WEB_URL
        val matcher = webExpression.matcher(string)
        val isWebUrl = matcher.matches() && URLUtil.isValidUrl(string)

        // Port 80 written out rejects the string; other ports such as 8080 pass.
        return isWebUrl && !Regex(":80(?![0-9])").containsMatchIn(string)
    }
}
