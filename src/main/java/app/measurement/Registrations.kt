package app.measurement

/**
 * A request to delete measurement registrations.
 */
class DeletionRequest

/**
 * A source registered from the web.
 */
class WebSourceRegistration

/**
 * A trigger registered from the web.
 */
class WebTriggerRegistration

/**
 * Checks run before the web and deletion calls; this platform level needs none.
 */
object DeletionSupport {
    fun prepare() {
    }
}

object WebSourceSupport {
    fun prepare() {
    }
}

object WebTriggerSupport {
    fun prepare() {
    }
}
