/*
 * Models a solution record that kotlinx.serialization reads from and writes to JSON, with each
 * property bound to a key of the same name through @SerialName. Several optional fields wrap their
 * value in Nullable, so the outer null default and a Nullable instance are distinct values that
 * callers must check separately.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, name, imageUrl or previewImageUrl is missing, because these have no
 * defaults; every other key may be absent and then becomes null. For example,
 * {"id":1,"name":"A","imageUrl":"u","previewImageUrl":"p"} decodes with section, detailDescription
 * and every Nullable field set to null.
 */
@Serializable
public data class Solution(

        @SerialName("id")
        val id: Int,

        @SerialName("name")
        val name: String,

        @SerialName("imageUrl")
        val imageUrl: String,

        @SerialName("previewImageUrl")
        val previewImageUrl: String,

        @SerialName("iconUrl")
        val iconUrl: Nullable<String>? = null,

        @SerialName("fullDescription")
        val fullDescription: Nullable<String>? = null,

        @SerialName("detailDescription")
        val detailDescription: DetailDescription? = null,

        @SerialName("backgroundUrl")
        val backgroundUrl: Nullable<String>? = null,

        @SerialName("section")
        val section: SectionForSolution? = null,

        @SerialName("fold")
        val fold: Nullable<String>? = null,

        @SerialName("glassUnit")
        val glassUnit: Nullable<String>? = null,

        @SerialName("fittings")
        val fittings: Nullable<String>? = null,

        @SerialName("color")
        val color: Nullable<String>? = null,

        @SerialName("colorSolutions")
        val colorSolutions: Nullable<List<ColorSolutionForSolution>>? = null,

        @SerialName("fittingSolutions")
        val fittingSolutions: Nullable<List<FittingsSolutionForSolution>>? = null
)
