/*
 * Serializable latitude/longitude pair; both default to null, so decoding accepts either one being
 * absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class CityOfficeCoordinate(
    val lat: Double? = null,
    val lon: Double? = null
)
