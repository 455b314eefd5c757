package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * @param type Тип заявки (глобальный для UI) * `MAKING` - MAKING * `SERVICE` - SERVICE
 * @param typeName Тип заявки (локализованное отображение)
 */
@Serializable
data class PartnerConstructionRequestListItem (

    val id: Int,

    val city: String,

    // Тип заявки (глобальный для UI) * `MAKING` - MAKING * `SERVICE` - SERVICE
    val type: Type,

    // Тип заявки (локализованное отображение)
    val typeName: String,

    val status: Status,

    val statusName: String,

    val createdAt: String

) {

    /**
    * Тип заявки (глобальный для UI) * `MAKING` - MAKING * `SERVICE` - SERVICE
    *
    * Values: MAKING,SERVICE
    */
    @Serializable
    enum class Type {

        MAKING,
        SERVICE;

    }

    /**
     * Renaming a constant breaks decoding; display text comes from statusName.
     */
    @Serializable
    enum class Status {

        NEW,
        PROCESSED,
        CLOSED,
        REJECTED;

    }

}
