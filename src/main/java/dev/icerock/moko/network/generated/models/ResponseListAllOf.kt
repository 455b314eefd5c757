package dev.icerock.moko.network.generated.models

import kotlinx.serialization.Serializable

/**
* Represents an object which is returned to the caller of an HTTP API, in the case, when that object encloses a paginable list of values.
*/
@Serializable data class ResponseListAllOf (
    /** Gets or sets the total count of items. */
    val totalCount: Int? = null
)
