/*
 * Holds a construction request as a kotlinx.serialization data class: the seven leading fields are
 * required, while the rest default to null and may be absent from the input.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * Заявка на строительство конструкции
 */
@Serializable
data class UserConstructionRequest (

    val id: Int,

    val name: String,

    val phone: String,

    val city: String,

    val type: Type,

    val status: Status,

    val createdAt: String,

    val userId: Int? = null,

    val email: String? = null,

    val partner: PartnerResponse? = null,

    val typeName: String? = null,

    val statusName: String? = null,

    val comment: String? = null,

    val contractNumber: String? = null,

    val constructionList: List<UserConstructionRequestConstruction>? = null

) {

    /**
     * By default the serialized type value must match a constant name exactly, and any other
     * string makes decoding fail.
     */
    @Serializable
    enum class Type {
        MAKING,
        SERVICE
    }

    /**
     * Status decodes the same way, by its constant names.
     */
    @Serializable
    enum class Status {
        NEW,
        PROCESSED,
        CLOSED,
        REJECTED
    }

}
