/*
 * Pairs a Response with its partner-user part; its serializer decodes both from one JSON element.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(PartnerUserResponseComposedSerializer::class)
public data class PartnerUserResponseComposed(
    public val item0: Response,
    public val item1: PartnerUserResponseAllOf,
)
