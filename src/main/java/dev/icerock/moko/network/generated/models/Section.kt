/*
 * Describes one section as a kotlinx.serialization data class, which its generated serializer
 * turns to and from the wire form.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.Serializable

/**
 * Only id, name, imageUrl and show3d have no default, so decoding fails with a missing-field error
 * when any of them is absent. Every other property falls back to null when its key is missing.
 * Most text and list fields are wrapped in Nullable and then made nullable again, while model3DUrl
 * is a plain SectionFileResponse? and heatTransferResistanceDescription a plain String?.
 */
@Serializable
data class Section(
    val id: Int,
    val name: String,
    val imageUrl: SectionFileResponse,
    val show3d: Boolean,
    val energyEfficiencyClass: Nullable<String>? = null,
    val mountingWidth: Nullable<String>? = null,
    val combinationWidth: Nullable<String>? = null,
    val sealingCircuitCount: Nullable<String>? = null,
    val cellCount: Nullable<String>? = null,
    val fold: Nullable<String>? = null,
    val doubleGlazedWindowHeight: Nullable<String>? = null,
    val heatTransferResistance: Nullable<String>? = null,
    val colorWays: Nullable<String>? = null,
    val gasketColor: Nullable<String>? = null,
    val gasketMaterial: Nullable<String>? = null,
    val doubleGlazedWindowType: Nullable<String>? = null,
    val certificates: Nullable<String>? = null,

    val shortDescription: Nullable<String>? = null,
    val advantages: Nullable<String>? = null,
    val profileSystem: Nullable<String>? = null,
    val functionality: Nullable<String>? = null,
    val accessories: Nullable<String>? = null,
    val scope: Nullable<String>? = null,
    val physicalProperties: Nullable<String>? = null,
    val seals: Nullable<String>? = null,
    val glassUnit: Nullable<String>? = null,
    val fittings: Nullable<String>? = null,
    val beams: Nullable<String>? = null,

    val model3DUrl: SectionFileResponse? = null,
    val colorSolutions: Nullable<List<SectionColorSolutionResponse>>? = null,
    val examplesOfExecutionsUrl: Nullable<List<SectionFileResponse>>? = null,
    val examplesOfConstructionsUrl: Nullable<List<SectionFileResponse>>? = null,
    val heatTransferResistanceDescription: String? = null
)
