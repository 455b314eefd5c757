/*
 * Holds one construction's details for a user construction request as a kotlinx.serialization data
 * class, with every property nullable and defaulting to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, any key missing from the input decodes as null instead of
 * failing deserialization.
 */
@Serializable
data class UserConstructionRequestConstruction(
    val id: Int? = null,
    val name: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val constructionType: ConstructionType? = null,
    val doubleGlazingName: String? = null,
    val houseTypeName: String? = null,
    val sectionName: String? = null,
    val sectionColorSolutionName: String? = null,
    val sectionFittingColorName: String? = null,
    val accessories: List<String>? = null
) {
}
