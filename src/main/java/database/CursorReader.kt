package database

/**
 * Simplified cursor access interface providing move/count and typed value getters.
 */
interface CursorReader {
    /** Moves the cursor to the first row. */
    fun moveToFirst(): Boolean

    /** Moves the cursor to the next row. */
    fun moveToNext(): Boolean

    /** Returns the number of rows contained in the cursor. */
    fun getCount(): Int

    /** Returns the [String] stored in [columnName]. */
    fun getString(columnName: String): String

    /** Returns the nullable [String] stored in [columnName]. */
    fun getOptString(columnName: String): String?

    /** Returns the [Int] stored in [columnName]. */
    fun getInt(columnName: String): Int

    /** Returns the nullable [Int] stored in [columnName]. */
    fun getOptInt(columnName: String): Int?

    /** Returns the [Long] stored in [columnName]. */
    fun getLong(columnName: String): Long

    /** Returns the nullable [Long] stored in [columnName]. */
    fun getOptLong(columnName: String): Long?

    /** Returns the [Float] stored in [columnName]. */
    fun getFloat(columnName: String): Float

    /** Returns the nullable [Float] stored in [columnName]. */
    fun getOptFloat(columnName: String): Float?
}
