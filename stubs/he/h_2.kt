// Stands in for ML Kit's shrunk component context (ML Kit is not served): c() is the shared instance, a(cls) the one
// component of that class, made on first request.
package he

class h_2 private constructor() {
    private val components = HashMap<Class<*>, Any>()

    fun <T : Any> a(cls: Class<T>): T = synchronized(components) {
        cls.cast(components.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() })
    }

    companion object {
        private val instance = h_2()

        @JvmStatic
        fun c(): h_2 = instance
    }
}
