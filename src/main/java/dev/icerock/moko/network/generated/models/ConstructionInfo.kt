/*
 * Holds one construction type's default size and its sash, glazing, section and house-type lists.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every field present.
 */
@Serializable
data class ConstructionInfo (
 val constructionTypeId: Int, 
 val defaultWidth: Int, 
 val defaultHeight: Int, 
 val sashList: List<Sash>, 
 val doubleGlazingList: List<ConstructionDoubleGlazing>, 
 val sectionList: List<ConstructionSection>, 
 val houseTypeList: List<ConstructionHouseType>
)
