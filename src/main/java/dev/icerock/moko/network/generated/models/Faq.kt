/*
 * One FAQ entry; all three fields are required when decoding.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class Faq(
    public val id: Int,
    public val question: String,
    public val answer: String
)
