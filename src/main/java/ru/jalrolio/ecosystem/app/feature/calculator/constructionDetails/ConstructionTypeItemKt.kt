/*
 * Maps a library ConstructionType entity onto this feature's ConstructionTypeItem, copying id,
 * name and imageUrl unchanged.
 */
@file:JvmName("ConstructionTypeItemKt")

package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType

fun ConstructionType.toDomain(): ConstructionTypeItem {
    return ConstructionTypeItem(
        id = id,
        name = name,
        imageUrl = imageUrl
    )
}
