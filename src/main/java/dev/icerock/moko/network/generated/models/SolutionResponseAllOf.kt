/*
 * Carries an optional solution; a missing data key decodes to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class SolutionResponseAllOf(
    val data: Solution? = null
)
