package preferences

/**
 * The stored preferences a model store is persisted through.
 */
interface PreferencesService
