package database

import android.content.ContentValues

/**
 * API for reading/writing to a database.
 */
interface SqlDatabase {
    /**
     * Executes the query described by the provided arguments.
     */
    fun query(
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        callback: CursorReader.() -> Unit
    )

    /**
     * Updates rows in the given [table] with the specified [values].
     */
    fun update(
        table: String,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<String>?
    ): Int

    /**
     * Deletes rows from the given [table].
     */
    fun delete(table: String, whereClause: String, whereArgs: Array<String>)

    /**
     * Inserts new [contentValues] into the provided [table].
     */
    fun insert(table: String, nullColumnHack: String, contentValues: ContentValues)

    /**
     * Inserts new [contentValues] into the provided [table]. Throws if an exception happens.
     */
    fun insertOrThrow(table: String, nullColumnHack: String, contentValues: ContentValues)
}
