package cache

/**
 * The process-wide session cache slot. GallazaMainActivity releases it when it is destroyed.
 */
class SessionCache {
    companion object {
        @JvmStatic
        var instance: SessionCache? = null
    }
}
