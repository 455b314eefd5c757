/*
 * Summarizes one construction by its identity, type, sash, section and colour names, and its
 * height and width.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

import com.soywiz.klock.DateTime
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType

/**
 * date is the only field with a default, which is null.
 */
data class Construction(
    val date: DateTime? = null,
    val id: Int,
    val name: String,
    val type: ConstructionType,
    val sashesNames: List<String>,
    val sectionName: String,
    val laminationColorName: String,
    val fittingsColorName: String,
    val height: Int,
    val width: Int,
)
