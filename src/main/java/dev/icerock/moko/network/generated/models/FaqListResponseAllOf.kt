/*
 * Holds the FAQ list; a missing "data" key decodes to null.
 */
package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class FaqListResponseAllOf(
    @SerialName(value = "data")
      public val `data`: List<Faq>? = null
)
