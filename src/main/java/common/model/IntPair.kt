package common.model

/**
 * Plain class without equals or hashCode, so two instances compare by identity.
 */
class IntPair(
    /**
     * The first value.
     */
    val first: Int,
    /**
     * The second value.
     */
    val second: Int,
)
