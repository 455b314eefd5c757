/*
 * Builds the Android SQLite driver for the app database from Database.Schema under the fixed file
 * name below.
 */
package ru.jalrolio.ecosystem.library

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import ru.jalrolio.ecosystem.library.database.Database

const val MAIN_DB_NAME = "MainDatabase.db"

class DriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(Database.Schema, context, MAIN_DB_NAME)
    }
}
