/*
 * Serializable holder for an optional list of city offices, null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class CityOfficesListResponseAllOf(
    val data: List<CityOffice>? = null
)
