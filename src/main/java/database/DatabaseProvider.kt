package database

/**
 * Provides access to the shared database instance.
 */
interface DatabaseProvider {
    /** Returns the database handle. */
    fun getOs(): SqlDatabase
}
