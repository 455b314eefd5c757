/*
 * Reads, inserts and deletes rows of the ConstructionDraft table through a SqlDriver and maps each
 * row into a caller-supplied mapper or a ConstructionDraft. Each read builds a Query that
 * registers in one of three listener lists. After every write, notifyQueries walks the getById and
 * getAll lists so their live queries re-run. List-valued columns pass through the adapters on
 * database.constructionDraftAdapter as strings, and Boolean columns are stored as 0/1 integers.
 */
package ru.jalrolio.ecosystem.library.database.mpplibrary

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.jalrolio.ecosystem.library.database.ConstructionDraft
import ru.jalrolio.ecosystem.library.database.ConstructionDraftQueries

/**
 * Shares the database's driver for statements and transactions. It reaches sibling state through
 * database, including its own listener lists via database.constructionDraftQueries.
 */
internal class ConstructionDraftQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ConstructionDraftQueries {
  /**
   * Holds the Query objects produced by getAll so a write can tell them their results are stale;
   * copyOnWriteList lets listeners be added while a notification is iterating.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * No write method in this class notifies this list, so a getLastId query is not refreshed by
   * insert.
   */
  internal val getLastId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper receives columns by index in table order, so the cursor positions must match the
   * SELECT * column order exactly. Every column is read with !!, so a NULL in any column throws a
   * NullPointerException. Long.toInt keeps only the low 32 bits of the stored value.
   */
  override fun <T : Any> getAll(mapper: (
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
  ) -> T): Query<T> = Query(764451433, getAll, driver, "ConstructionDraft.sq", "getAll",
      "SELECT * FROM ConstructionDraft") { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      database.constructionDraftAdapter.sashIdsAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      database.constructionDraftAdapter.sashesNamesAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getString(21)!!
    )
  }

  /**
   * Maps each row straight into ConstructionDraft, passing the 22 values in the same order the
   * mapper receives them.
   */
  override fun getAll(): Query<ConstructionDraft> = getAll { id, date, name, typeId, sashIds,
      width, height, doubleGlazingId, sectionId, laminationId, fittingsId, houseTypeId,
      isWindowSill, isWindowEbb, isWindowSlope, isWindowMosquitoNet, constructionTypeName,
      constructionTypeImageUrl, sashesNames, sectionName, laminationColorName, fittingsColorName ->
    ConstructionDraft(
      id,
      date,
      name,
      typeId,
      sashIds,
      width,
      height,
      doubleGlazingId,
      sectionId,
      laminationId,
      fittingsId,
      houseTypeId,
      isWindowSill,
      isWindowEbb,
      isWindowSlope,
      isWindowMosquitoNet,
      constructionTypeName,
      constructionTypeImageUrl,
      sashesNames,
      sectionName,
      laminationColorName,
      fittingsColorName
    )
  }

  /**
   * Uses the same column mapping as getAll but wraps it in GetByIdQuery. That way the bound id
   * stays with the query and is reused whenever listeners force a re-run.
   */
  override fun <T : Any> getById(id: Int, mapper: (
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
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      database.constructionDraftAdapter.sashIdsAdapter.decode(cursor.getString(4)!!),
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!.toInt(),
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!.toInt(),
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)!!.toInt(),
      cursor.getLong(12)!! == 1L,
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      database.constructionDraftAdapter.sashesNamesAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getString(21)!!
    )
  }

  /**
   * The lambda names its first value id_ so it does not shadow the id argument already bound into
   * the query.
   */
  override fun getById(id: Int): Query<ConstructionDraft> = getById(id) { id_, date, name, typeId,
      sashIds, width, height, doubleGlazingId, sectionId, laminationId, fittingsId, houseTypeId,
      isWindowSill, isWindowEbb, isWindowSlope, isWindowMosquitoNet, constructionTypeName,
      constructionTypeImageUrl, sashesNames, sectionName, laminationColorName, fittingsColorName ->
    ConstructionDraft(
      id_,
      date,
      name,
      typeId,
      sashIds,
      width,
      height,
      doubleGlazingId,
      sectionId,
      laminationId,
      fittingsId,
      houseTypeId,
      isWindowSill,
      isWindowEbb,
      isWindowSlope,
      isWindowMosquitoNet,
      constructionTypeName,
      constructionTypeImageUrl,
      sashesNames,
      sectionName,
      laminationColorName,
      fittingsColorName
    )
  }

  /**
   * SQLite's last_insert_rowid() is scoped to the connection and returns 0 if that connection has
   * inserted nothing yet. The value is read as a Long without narrowing.
   */
  override fun getLastId(): Query<Long> = Query(-2133845879, getLastId, driver,
      "ConstructionDraft.sq", "getLastId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  override fun deleteAll() {
    driver.execute(1216266040, """DELETE FROM ConstructionDraft""", 0)
    // The delete removes every row, so both the full list and every per-id query must re-read and
    // will then see no rows.
    notifyQueries(1216266040) { database.constructionDraftQueries.getById +
        database.constructionDraftQueries.getAll }
  }

  override fun deleteById(id: Int) {
    // trimMargin strips the leading whitespace and the | markers, leaving a plain two-line
    // statement with one parameter.
    driver.execute(-950417125, """
    |DELETE FROM ConstructionDraft
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(1, id.toLong())
    }
    // Listeners are notified even when no row had this id. Every getById query is told, not just
    // the one for this id, because notification is per list.
    notifyQueries(-950417125) { database.constructionDraftQueries.getById +
        database.constructionDraftQueries.getAll }
  }

  override fun insert(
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
  ) {
    // The 22 placeholders bind positionally in the same order as the column list. Adding or
    // reordering a column means changing this text, the bind indexes below and both cursor mappers
    // together.
    driver.execute(830026423, """
    |INSERT INTO ConstructionDraft(
    |id, date, name, typeId, sashIds,
    |width, height, doubleGlazingId, sectionId,
    |laminationId, fittingsId, houseTypeId, isWindowSill,
    |isWindowEbb, isWindowSlope, isWindowMosquitoNet,
    |constructionTypeName, constructionTypeImageUrl, sashesNames,
    |sectionName, laminationColorName, fittingsColorName
    |)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 22) {
      // A null id binds SQL NULL for the id column instead of a number.
      bindLong(1, id?.toLong())
      bindString(2, date)
      bindString(3, name)
      bindLong(4, typeId.toLong())
      // List columns are turned into a single string by the adapter, and the readers decode them
      // with the same adapter. Both sides must agree on the format.
      bindString(5, database.constructionDraftAdapter.sashIdsAdapter.encode(sashIds))
      bindLong(6, width.toLong())
      bindLong(7, height.toLong())
      bindLong(8, doubleGlazingId.toLong())
      bindLong(9, sectionId.toLong())
      bindLong(10, laminationId.toLong())
      bindLong(11, fittingsId.toLong())
      bindLong(12, houseTypeId.toLong())
      // Booleans become 1 or 0. The readers test == 1L, so any other stored value, such as 2,
      // reads back as false.
      bindLong(13, if (isWindowSill) 1L else 0L)
      bindLong(14, if (isWindowEbb) 1L else 0L)
      bindLong(15, if (isWindowSlope) 1L else 0L)
      bindLong(16, if (isWindowMosquitoNet) 1L else 0L)
      bindString(17, constructionTypeName)
      bindString(18, constructionTypeImageUrl)
      bindString(19, database.constructionDraftAdapter.sashesNamesAdapter.encode(sashesNames))
      bindString(20, sectionName)
      bindString(21, laminationColorName)
      bindString(22, fittingsColorName)
    }
    notifyQueries(830026423) { database.constructionDraftQueries.getById +
        database.constructionDraftQueries.getAll }
  }

  /**
   * Passing getById to the Query constructor registers this instance in that listener list, which
   * is how deleteAll, deleteById and insert reach it.
   */
  private inner class GetByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    /**
     * Re-binds the stored id on each execute, so a refresh after notification re-reads the same
     * id. No matching row yields an empty cursor.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2071768054, """SELECT * FROM ConstructionDraft WHERE id = ?""",
        1) {
      bindLong(1, id.toLong())
    }

    override fun toString(): String = "ConstructionDraft.sq:getById"
  }
}
