/*
 * Maps the library's solution details entity to the screen's SolutionDetails model. It reads
 * labels from string resources, so the mapping has to run inside composition.
 */
@file:JvmName("SolutionDetailsKt")

package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails as SolutionDetailsEntity

/**
 * Characteristics come out in a fixed order: the section first if present, then quantity, glass,
 * accessories and execution. Each null field is dropped, so an entity with no section and only
 * color set yields one Simple item.
 */
@Composable
internal fun SolutionDetailsEntity.toDomain() = SolutionDetails(
    name = name,
    imageUrl = previewUrl,
    coverUrl = backgroundUrl,
    description = detailDescription?.let {
        SolutionDetails.Description(
            title = it.title,
            items = it.items.map { it.value },
        )
    },
    characteristics = listOfNotNull(
        section?.let {
            SolutionDetails.Characteristic.Section(
                name = stringResource(R.string.solutionDetails_specifications_section),
                content = it.name,
                sectionId = it.id,
            )
        }
    ) + listOf(
        stringResource(R.string.solutionDetails_specifications_quantity) to fold,
        stringResource(R.string.solutionDetails_specifications_glass) to glassUnit,
        stringResource(R.string.solutionDetails_specifications_accessories) to fittings,
        stringResource(R.string.solutionDetails_specifications_execution) to color,
    ).mapNotNull { (name, content) ->
        content?.let { SolutionDetails.Characteristic.Simple(name = name, content = it) }
    },
)
