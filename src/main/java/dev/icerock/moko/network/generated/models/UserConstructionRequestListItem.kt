package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * The five fields without defaults must be present when decoding; the nullable fields default to
 * null when absent.
 */
@Serializable
public data class UserConstructionRequestListItem(
    public val id: Int,
    public val city: String,
    public val type: Type,
    public val status: Status,
    public val createdAt: String,
    public val partner: PartnerResponse? = null,
    public val typeName: String? = null,
    public val statusName: String? = null,
    public val contractNumber: String? = null,
) {
    /**
     * Enum values are matched by constant name, so an unlisted value fails decoding by default.
     */
    @Serializable
    public enum class Type {
        MAKING,
        SERVICE,
    }

    @Serializable
    public enum class Status {
        NEW,
        PROCESSED,
        CLOSED,
        REJECTED,
    }
}
