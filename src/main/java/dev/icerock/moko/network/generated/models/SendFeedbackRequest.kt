package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
 * A support ticket; every field may be left out.
 */
@Serializable
data class SendFeedbackRequest(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val message: String? = null
)
