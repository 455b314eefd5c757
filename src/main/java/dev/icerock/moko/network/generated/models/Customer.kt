/*
 * Holds a customer record for kotlinx.serialization: id, status and email are required, while
 * name, phone and location default to null when absent.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val id: Int,
    val status: Status,
    val email: String,
    val name: String? = null,
    val phone: String? = null,
    val location: String? = null
) {
    /**
     * Encoded by constant name, so incoming status values must match these names exactly.
     */
    @Serializable
    enum class Status {
        ACTIVE,
        BLOCKED,
        REGISTRATION
    }
}
