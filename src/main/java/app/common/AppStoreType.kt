package app.common

/**
 * The app stores an install referrer can come from, each with the name it is reported under.
 */
enum class AppStoreType(private val storeName: String) {
    Samsung_Galaxy_Store("samsung");

    fun storeName(): String = storeName
}
