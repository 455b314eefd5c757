/*
 * Wires SQLDelight to the app's Database interface. DatabaseImpl extends TransacterImpl over the
 * given SqlDriver, so transactions go through that driver. It builds one query object from itself
 * and the same driver. The nested Schema reports version 1 and, when the driver asks it to create
 * the schema, creates the single ConstructionDraft table. The ConstructionDraft adapter is taken
 * at construction and kept as an internal property.
 */
package ru.jalrolio.ecosystem.library.database.mpplibrary

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import ru.jalrolio.ecosystem.library.database.ConstructionDraft
import ru.jalrolio.ecosystem.library.database.Database

internal class DatabaseImpl(
  driver: SqlDriver,
  internal val constructionDraftAdapter: ConstructionDraft.Adapter
) : TransacterImpl(driver), Database {
  /**
   * Schema handed to the driver at setup. Its version is compared with the stored one to decide
   * between create and migrate.
   */
  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver): Unit {
      // Flag columns are INTEGER with a default of 0. The null identifier leaves the statement
      // uncached, and the trailing 0 says it binds no parameters.
      driver.execute(null, """
          |CREATE TABLE ConstructionDraft (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    date TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    typeId INTEGER NOT NULL,
          |    sashIds TEXT NOT NULL,
          |    width INTEGER NOT NULL,
          |    height INTEGER NOT NULL,
          |    doubleGlazingId INTEGER NOT NULL,
          |    sectionId INTEGER NOT NULL,
          |    laminationId INTEGER NOT NULL,
          |    fittingsId INTEGER NOT NULL,
          |    houseTypeId INTEGER NOT NULL,
          |    isWindowSill INTEGER NOT NULL DEFAULT 0,
          |    isWindowEbb INTEGER NOT NULL DEFAULT 0,
          |    isWindowSlope INTEGER NOT NULL DEFAULT 0,
          |    isWindowMosquitoNet INTEGER NOT NULL DEFAULT 0,
          |    constructionTypeName TEXT NOT NULL,
          |    constructionTypeImageUrl TEXT NOT NULL,
          |    sashesNames TEXT NOT NULL,
          |    sectionName TEXT NOT NULL,
          |    laminationColorName TEXT NOT NULL,
          |    fittingsColorName TEXT NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }

  /**
   * Built as the instance is constructed, with this as its transacter, so queries share this
   * database's driver and transactions.
   */
  override val constructionDraftQueries: ConstructionDraftQueriesImpl =
      ConstructionDraftQueriesImpl(this, driver)
}
