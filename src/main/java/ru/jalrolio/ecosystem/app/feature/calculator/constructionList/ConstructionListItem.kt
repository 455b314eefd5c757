/*
 * Defines a list-row model for calculator constructions, with nested section and type records, and
 * a mapper that builds it from the calculator's Construction model.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import com.soywiz.klock.DateTime
import ru.jalrolio.ecosystem.feature.calculator.model.Construction

data class ConstructionListItem(
    val id: Int,
    val name: String,
    val date: DateTime?,
    val type: ConstructionType,
    val sashesNames: List<String>,
    val fittingName: String,
    val section: Section
) {
    data class Section(
        val name: String,
        val laminationName: String
    )

    data class ConstructionType(
        val id: Int,
        val name: String,
        val imageUrl: String
    )
}

/**
 * Copies fields from Construction while renaming them: sectionName and laminationColorName are
 * grouped into Section, fittingsColorName becomes fittingName, and the source type is rebuilt as
 * ConstructionListItem.ConstructionType.
 */
internal fun Construction.toDomain() = ConstructionListItem(
    id = id,
    name = name,
    date = date,
    type = ConstructionListItem.ConstructionType(
        id = type.id,
        name = type.name,
        imageUrl = type.imageUrl
    ),
    sashesNames = sashesNames,
    section = ConstructionListItem.Section(
        name = sectionName,
        laminationName = laminationColorName
    ),
    fittingName = fittingsColorName
)
