package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/* Composition of ResponseList & UserConstructionListResponseAllOf */
@Serializable(with = UserConstructionListResponseComposedSerializer::class)
public data class UserConstructionListResponseComposed(
    val item0: ResponseListComposed,
    val item1: UserConstructionListResponseAllOf
)
