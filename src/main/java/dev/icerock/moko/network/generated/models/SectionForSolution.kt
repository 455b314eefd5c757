/*
 * Serializable section reference holding only an identifier and a name.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class SectionForSolution(
    /** Идентификатор */
    val id: Int,
    /** Название */
    val name: String
)
