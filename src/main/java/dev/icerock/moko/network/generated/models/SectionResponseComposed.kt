/*
 * Pairs a Response with a SectionResponseAllOf, both read from one JSON object by the custom
 * serializer.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SectionResponseComposedSerializer::class)
data class SectionResponseComposed(val item0: Response, val item1: SectionResponseAllOf)
