package sentrylogging

import io.sentry.Breadcrumb
import io.sentry.Sentry

/** Records the SDK's log events as Sentry breadcrumbs, so a captured error carries the events before it. */
class GallazaSentryLoggingManager {
    fun record(event: String, message: String?) {
        val breadcrumb = Breadcrumb()
        breadcrumb.category = event
        breadcrumb.message = message
        Sentry.addBreadcrumb(breadcrumb)
    }
}
