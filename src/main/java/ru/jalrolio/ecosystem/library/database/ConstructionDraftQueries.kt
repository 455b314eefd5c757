/*
 * Declares the read, insert and delete operations on stored drafts. The two reads come in two
 * forms each. One form hands every column to a caller mapper, which builds any non-null type T.
 * The other form yields ConstructionDraft rows. Reads return Query objects, and the caller
 * executes them to get results; through Transacter, calls can be grouped in one transaction.
 */
package ru.jalrolio.ecosystem.library.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ConstructionDraftQueries : Transacter {
  /**
   * The mapper receives the columns in the same order as the ConstructionDraft properties, with
   * both list columns already decoded.
   */
  fun <T : Any> getAll(mapper: (
    id: Int,
    date: String,
    name: String,
    typeId: Int,
    sashIds: List<String>,
    width: Int,
    height: Int,
    doubleGlazingId: Int,
    sectionId: Int,
    laminationId: Int,
    fittingsId: Int,
    houseTypeId: Int,
    isWindowSill: Boolean,
    isWindowEbb: Boolean,
    isWindowSlope: Boolean,
    isWindowMosquitoNet: Boolean,
    constructionTypeName: String,
    constructionTypeImageUrl: String,
    sashesNames: List<String>,
    sectionName: String,
    laminationColorName: String,
    fittingsColorName: String
  ) -> T): Query<T>

  /**
   * Same read as above, with each row built as a ConstructionDraft.
   */
  fun getAll(): Query<ConstructionDraft>

  /**
   * Limited to the row whose id matches the given id.
   */
  fun <T : Any> getById(id: Int, mapper: (
    id: Int,
    date: String,
    name: String,
    typeId: Int,
    sashIds: List<String>,
    width: Int,
    height: Int,
    doubleGlazingId: Int,
    sectionId: Int,
    laminationId: Int,
    fittingsId: Int,
    houseTypeId: Int,
    isWindowSill: Boolean,
    isWindowEbb: Boolean,
    isWindowSlope: Boolean,
    isWindowMosquitoNet: Boolean,
    constructionTypeName: String,
    constructionTypeImageUrl: String,
    sashesNames: List<String>,
    sectionName: String,
    laminationColorName: String,
    fittingsColorName: String
  ) -> T): Query<T>

  fun getById(id: Int): Query<ConstructionDraft>

  /**
   * Yields a Long while ids elsewhere are Int, so callers must convert before passing it on.
   */
  fun getLastId(): Query<Long>

  /**
   * id is the only nullable argument, so a row can be inserted without supplying one.
   */
  fun insert(
    id: Int?,
    date: String,
    name: String,
    typeId: Int,
    sashIds: List<String>,
    width: Int,
    height: Int,
    doubleGlazingId: Int,
    sectionId: Int,
    laminationId: Int,
    fittingsId: Int,
    houseTypeId: Int,
    isWindowSill: Boolean,
    isWindowEbb: Boolean,
    isWindowSlope: Boolean,
    isWindowMosquitoNet: Boolean,
    constructionTypeName: String,
    constructionTypeImageUrl: String,
    sashesNames: List<String>,
    sectionName: String,
    laminationColorName: String,
    fittingsColorName: String
  )

  fun deleteById(id: Int)

  fun deleteAll()
}
