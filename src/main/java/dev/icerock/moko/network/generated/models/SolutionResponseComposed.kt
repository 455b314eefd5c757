/*
 * Couples a Response with its solution payload, both read from one object.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = SolutionResponseComposedSerializer::class)
data class SolutionResponseComposed(val item0: Response, val item1: SolutionResponseAllOf)
