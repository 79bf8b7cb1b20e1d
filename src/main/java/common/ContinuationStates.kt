package common

/**
 * The states a continuation's state holder can take besides a list of registered values.
 */
object EMPTY {
    override fun toString(): String = "EMPTY"
}

object RESUMED {
    override fun toString(): String = "RESUMED"
}

object CANCELLED {
    override fun toString(): String = "CANCELLED"
}
