/*
 * Holds one stored draft row: the ids of the chosen options, the size, four yes/no extras, and
 * display names kept next to their ids. Its two list fields need column adapters, which are passed
 * in through the nested Adapter.
 */
package ru.jalrolio.ecosystem.library.database

import com.squareup.sqldelight.ColumnAdapter

data class ConstructionDraft (
  val id: Int,
  val date: String,
  val name: String,
  val typeId: Int,
  val sashIds: List<String>,
  val width: Int,
  val height: Int,
  val doubleGlazingId: Int,
  val sectionId: Int,
  val laminationId: Int,
  val fittingsId: Int,
  val houseTypeId: Int,
  val isWindowSill: Boolean,
  val isWindowEbb: Boolean,
  val isWindowSlope: Boolean,
  val isWindowMosquitoNet: Boolean,
  val constructionTypeName: String,
  val constructionTypeImageUrl: String,
  val sashesNames: List<String>,
  val sectionName: String,
  val laminationColorName: String,
  val fittingsColorName: String
) {
  /**
   * Prints every field on its own line; trimMargin strips each line up to and including its
   * leading bar.
   */
  override fun toString(): String = """
  |ConstructionDraft [
  |  id: $id
  |  date: $date
  |  name: $name
  |  typeId: $typeId
  |  sashIds: $sashIds
  |  width: $width
  |  height: $height
  |  doubleGlazingId: $doubleGlazingId
  |  sectionId: $sectionId
  |  laminationId: $laminationId
  |  fittingsId: $fittingsId
  |  houseTypeId: $houseTypeId
  |  isWindowSill: $isWindowSill
  |  isWindowEbb: $isWindowEbb
  |  isWindowSlope: $isWindowSlope
  |  isWindowMosquitoNet: $isWindowMosquitoNet
  |  constructionTypeName: $constructionTypeName
  |  constructionTypeImageUrl: $constructionTypeImageUrl
  |  sashesNames: $sashesNames
  |  sectionName: $sectionName
  |  laminationColorName: $laminationColorName
  |  fittingsColorName: $fittingsColorName
  |]
  """.trimMargin()

  /**
   * Holds the converters for sashIds and sashesNames, the two list fields kept as single text
   * columns; a StringListAdapter matches both types.
   */
  class Adapter(
    val sashIdsAdapter: ColumnAdapter<List<String>, String>,
    val sashesNamesAdapter: ColumnAdapter<List<String>, String>
  )
}
