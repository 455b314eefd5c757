/*
 * Extensions on KClass<Database> let callers get the schema or build an instance, as in
 * Database::class.newInstance(driver, adapter), without naming the internal DatabaseImpl.
 */
@file:JvmName("DatabaseImplKt")

package ru.jalrolio.ecosystem.library.database.mpplibrary

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.jalrolio.ecosystem.library.database.ConstructionDraft
import ru.jalrolio.ecosystem.library.database.Database

internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

internal fun KClass<Database>.newInstance(driver: SqlDriver,
    constructionDraftAdapter: ConstructionDraft.Adapter): Database =
    DatabaseImpl(driver, constructionDraftAdapter)
