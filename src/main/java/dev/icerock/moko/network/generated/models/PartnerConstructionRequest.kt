/*
 * Models a partner's construction request for kotlinx.serialization; fields defaulting to null may
 * be missing when decoded, while all others are required.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class PartnerConstructionRequest(
    val id: Int,
    val name: String,
    val phone: String,
    val city: String,
    val type: Type,
    val typeName: String,
    val status: Status,
    val statusName: String,
    val createdAt: String,
    val email: String? = null,
    val partner: PartnerResponse? = null,
    val comment: String? = null,
    val contractNumber: String? = null,
    val constructionList: List<UserConstructionRequestConstruction>? = null
) {
    /**
     * Matched by constant name, so an unlisted status value fails decoding because the property
     * has no default.
     */
    @Serializable
    enum class Status {
        NEW,
        PROCESSED,
        CLOSED,
        REJECTED
    }

    /**
     * Decoded the same way as Status.
     */
    @Serializable
    enum class Type {
        MAKING,
        SERVICE
    }
}
