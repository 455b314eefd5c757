/*
 * Carries a section file's original name and URL, both optional.
 */
package dev.icerock.moko.network.generated.models

import dev.icerock.moko.network.nullable.Nullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, which is used when its key is missing from the JSON.
 */
@Serializable
data class SectionFileResponse (

    @SerialName(value = "originalName")
    val originalName: Nullable<String>? = null,

    @SerialName(value = "url")
    val url: Nullable<String>? = null
    
)
