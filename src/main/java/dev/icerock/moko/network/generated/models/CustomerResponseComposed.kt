/*
 * Pairs a Response and a CustomerResponseAllOf that are decoded from the same JSON object.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = CustomerResponseComposedSerializer::class)
data class CustomerResponseComposed(
  val item0: Response,
  val item1: CustomerResponseAllOf
)
