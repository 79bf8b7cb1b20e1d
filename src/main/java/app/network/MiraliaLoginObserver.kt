package app.network

interface MiraliaLoginObserver {
    /**
     * Subscribes to Miralia login responses and routes each one to its next step.
     */
    fun observeLogin()
}
