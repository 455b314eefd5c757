/*
 * Holds one construction entry of a list, serialized with kotlinx.serialization; the five fields
 * without defaults must be present in the input, while the four nullable fields become null when
 * absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * Each sashList element is handled by UserConstructionSashInfoComposedSerializer instead of a
 * generated serializer, and the list itself may be null.
 */
@Serializable
data class UserConstructionListItem(
    /** Идентификатор */
    
    val id: Int,
    /** Наименование */
    
    val name: String,
    /** Ширина */
    
    val width: Int,
    /** Высота */
    
    val height: Int,
    /** Тип */
    
    val constructionType: dev.icerock.moko.network.generated.models.ConstructionType,
    /** Наименование конструктивной секции */
    
    val constructionSectionName: String? = null,
    /** Наименование цвета профиля */
    
    val sectionColorSolutionName: String? = null,
    /** Наименование цвета врезок */
    
    val fittingColorName: String? = null,
    /** Список створок */
    
    val sashList: kotlin.collections.List<@Serializable(with = UserConstructionSashInfoComposedSerializer::class) dev.icerock.moko.network.generated.models.UserConstructionSashInfoComposed>? = null
)
