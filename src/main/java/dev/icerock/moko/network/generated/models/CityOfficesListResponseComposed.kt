/*
 * Pairs a Response with the offices part; its serializer reads both from one JSON object.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = CityOfficesListResponseComposedSerializer::class)
public data class CityOfficesListResponseComposed(
    public val item0: Response,
    public val item1: CityOfficesListResponseAllOf
)
