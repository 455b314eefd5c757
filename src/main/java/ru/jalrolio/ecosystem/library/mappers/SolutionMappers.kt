/*
 * Converts generated network models for solution categories, list items and full solution details
 * into library entity types. Wrapped optional fields are read through their value property. Some
 * absent values fall back to empty strings or empty lists, and the rest stay null. The details
 * mapper declares local extensions for nested description, color and fittings models, so those
 * extensions are visible only inside it.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.ColorSolutionForSolution
import dev.icerock.moko.network.generated.models.DetailDescription
import dev.icerock.moko.network.generated.models.FittingsSolutionForSolution
import dev.icerock.moko.network.generated.models.SolutionCategoryForList
import dev.icerock.moko.network.generated.models.SolutionForList
import ru.jalrolio.ecosystem.library.entities.common.ColorVariant
import ru.jalrolio.ecosystem.library.entities.common.Lamination
import ru.jalrolio.ecosystem.library.entities.solutions.SectionForSolution
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionCategory
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDescription
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDescriptionItem
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails

/**
 * An absent description wrapper yields a null description. The solutions value is passed through
 * unchanged.
 */
fun SolutionCategoryForList.toEntity(): SolutionCategory {
    return SolutionCategory(
        id = this.id,
        name = this.name,
        imageUrl = this.imageUrl,
        description = this.description?.value,
        solutions = this.solutions
    )
}

/**
 * The list model's preview image URL becomes the entity's background URL.
 */
fun SolutionForList.toEntity(): Solution {
    return Solution(
        id = this.id,
        name = this.name,
        iconUrl = this.iconUrl,
        shortDescription = this.shortDescription?.value,
        backgroundUrl = this.previewImageUrl
    )
}

/**
 * The receiver is fully qualified because its simple name clashes with the imported Solution
 * entity.
 */
fun dev.icerock.moko.network.generated.models.Solution.toEntity(): SolutionDetails {
    // Helper functions to map nested DTOs
    fun DetailDescription.toEntity(): SolutionDescription {
        // A missing title becomes an empty string. Each item id is turned into text with toString,
        // so an id of 7 becomes "7".
        return SolutionDescription(
            title = title?.value ?: "",
            items = items.map { item ->
                SolutionDescriptionItem(
                    id = item.id.toString(),
                    value = item.value
                )
            }
        )
    }

    // Each color variant keeps its id, name, image and model URLs.
    fun ColorSolutionForSolution.toEntity(): ColorVariant {
        return ColorVariant(
            id = this.id,
            name = this.name,
            imageUrl = this.imageUrl,
            modelUrl = this.modelUrl
        )
    }

    // Fittings variants are mapped into Lamination entities with the same four fields.
    fun FittingsSolutionForSolution.toEntity(): Lamination {
        return Lamination(
            id = this.id,
            name = this.name,
            imageUrl = this.imageUrl,
            modelUrl = this.modelUrl
        )
    }

    // Main mapping
    return SolutionDetails(
        id = this.id,
        name = this.name,
        iconUrl = this.iconUrl?.value ?: "",
        backgroundUrl = this.backgroundUrl?.value ?: "",
        previewUrl = this.imageUrl,
        fullDescription = this.fullDescription?.value ?: "",
        section = this.section?.let { SectionForSolution(id = it.id, name = it.name) },
        fold = this.fold?.value,
        glassUnit = this.glassUnit?.value,
        fittings = this.fittings?.value,
        color = this.color?.value,
        detailDescription = this.detailDescription?.toEntity(),
        colorVariants = this.colorSolutions?.value?.map { it.toEntity() } ?: emptyList(),
        fittingsVariants = this.fittingSolutions?.value?.map { it.toEntity() } ?: emptyList()
    )
}
