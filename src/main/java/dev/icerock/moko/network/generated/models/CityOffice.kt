/*
 * Serializable office record with contact details, phone numbers and a coordinate; no field has a
 * default, so decoding fails if any is missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CityOffice(
    val id: Int,
    val name: String,
    val address: String,
    val email: String,
    val site: String,
    val phone: List<String>,
    val city: String,
    val coordinate: CityOfficeCoordinate
)
