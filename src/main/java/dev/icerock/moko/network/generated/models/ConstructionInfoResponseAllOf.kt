/*
 * Carries an optional construction info payload, which is null when the data field is missing.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class ConstructionInfoResponseAllOf (
 val data: ConstructionInfo? = null
)
