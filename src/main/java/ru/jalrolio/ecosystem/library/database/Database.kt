/*
 * Gives access to draft queries. An instance is built from an SQL driver plus the list-column
 * adapters, and Schema exposes the table definitions the driver needs.
 */
package ru.jalrolio.ecosystem.library.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

import ru.jalrolio.ecosystem.library.database.mpplibrary.newInstance
import ru.jalrolio.ecosystem.library.database.mpplibrary.schema

interface Database : Transacter {
  val constructionDraftQueries: ConstructionDraftQueries

  companion object {
    /**
     * Lets callers write Database(driver, adapter) as if calling a constructor.
     */
    operator fun invoke(driver: SqlDriver, ConstructionDraftAdapter: ConstructionDraft.Adapter):
        Database = Database::class.newInstance(driver, ConstructionDraftAdapter)
    val Schema: SqlDriver.Schema
      get() = Database::class.schema
  }
}
