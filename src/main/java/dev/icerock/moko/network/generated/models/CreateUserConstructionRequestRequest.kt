package dev.icerock.moko.network.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param name ak głos
 * @param phone +380
 * @param email email
 * @param city miasto
 * @param comment wiadomość
 * @param preferredContactType preferowany kontakt
 * @param type type
 * @param userConstructionList listy kontrukcji
 */

@Serializable
data class CreateUserConstructionRequestRequest (

    val name: kotlin.String,

    val phone: kotlin.String,

    val city: kotlin.String,

    val preferredContactType: PreferredContactType,

    val type: Type,

    val email: kotlin.String? = null,

    val comment: kotlin.String? = null,

    val userConstructionList: kotlin.collections.List<UserConstructionBaseObject>? = null

) {

    /**
    * preferowany kontakt
    * Values: EMAIL,PHONE,ANY
    */

    @Serializable
    enum class PreferredContactType {

        /**
         * The SerialName strings, not the constant names, go on the wire, so renaming a constant
         * leaves the JSON unchanged; an incoming value outside this list fails decoding.
         */
        @SerialName(value = "EMAIL") EMAIL,

        @SerialName(value = "PHONE") PHONE,

        @SerialName(value = "ANY") ANY
    }

    /**
    * type
    * Values: MAKING,SERVICE
    */

    @Serializable
    enum class Type {

        /**
         * Sent as exactly "MAKING" or "SERVICE"; editing these strings changes the request JSON.
         */
        @SerialName(value = "MAKING") MAKING,

        @SerialName(value = "SERVICE") SERVICE
    }
}
