/*
 * Turns each of six construction entity types into a FeatureChooseDialogItem, so one choice dialog
 * can list any of these characteristics the same way. Every mapper copies id and name unchanged.
 * Only ConstructionLamination and ConstructionFittings pass an imageUrl through as previewUrl; the
 * other four leave previewUrl at its default null.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType
import ru.jalrolio.ecosystem.library.entities.constructions.Sash

/**
 * No image field is read here, so previewUrl stays null.
 */
fun Sash.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name
    )

fun DoubleGlazing.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name
    )

fun ConstructionSection.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name
    )

/**
 * previewUrl takes imageUrl as is, so a missing illustration stays null.
 */
fun ConstructionLamination.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name,
        previewUrl = this.imageUrl
    )

fun ConstructionFittings.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name,
        previewUrl = this.imageUrl
    )

fun HouseType.toFeatureDialogItem() =
    FeatureChooseDialogItem(
        id = this.id,
        name = this.name
    )
