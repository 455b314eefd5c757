/*
 * Serializable body with one required status; decoding rejects names outside the two Status
 * constants.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class PartnerConstructionRequestChangeStatusRequest(
    val status: Status,
) {
    @Serializable
    public enum class Status {
        PROCESSED,
        REJECTED,
    }
}
