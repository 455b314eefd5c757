/*
 * Maps a list of strings to one comma-joined text column and back.
 */
package ru.jalrolio.ecosystem.library.adapters

import com.squareup.sqldelight.ColumnAdapter

class StringListAdapter: ColumnAdapter<List<String>, String> {
    /**
     * Empty text decodes to an empty list, not a list with one blank element.
     */
    override fun decode(databaseValue: String) =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")
    override fun encode(value: List<String>) = value.joinToString(separator = ",")
}
