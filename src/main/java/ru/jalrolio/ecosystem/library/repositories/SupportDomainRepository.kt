/*
 * Wraps three generated API clients for support features: policy links, the city list, FAQ
 * questions, feedback and call requests. Each read unwraps the response's item1.data and maps it
 * to domain entities. Missing data becomes an empty string or an empty list rather than an error.
 * The methods share no state besides LIMIT and can be called in any order.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.network.generated.apis.FAQApi
import dev.icerock.moko.network.generated.apis.SystemApi
import dev.icerock.moko.network.generated.apis.UserConstructionRequestApi
import dev.icerock.moko.network.generated.models.CreateUserConstructionRequestRequest
import dev.icerock.moko.network.generated.models.SendFeedbackRequest
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question
import ru.jalrolio.ecosystem.library.mappers.toDomain
import ru.jalrolio.ecosystem.library.mappers.toEntity

class SupportDomainRepository(
    private val systemApi: SystemApi,
    private val faqApi: FAQApi,
    private val userConstructionRequestApi: UserConstructionRequestApi,
) {
    /**
     * Makes two requests one after the other; a null data or url gives an empty string, so Policy
     * never receives null.
     */
    suspend fun getPolicy(): Policy {
        val regulations = systemApi.regulations().item1.data?.url

        val agreement = systemApi.agreement().item1.data?.url

        return Policy(
            privacyUrl = regulations.orEmpty(),
            agreementUrl = agreement.orEmpty()
        )
    }

    suspend fun getCityList(): List<Locality> {
        val locations = systemApi.getCityList(
            limit = LIMIT
        )
        // A null data list returns an empty list, so callers cannot tell "no cities" from "no
        // data".
        return locations.item1.data?.map {
            it.toDomain()
        } ?: emptyList()
    }

    suspend fun getQuestions(page: String, role: String): List<Question> =
        faqApi.getFaqList(page, role).item1.data?.map { it.toEntity() } ?: emptyList()

    /**
     * Sends the request and ignores the response; name and phone must be passed, while email and
     * text default to null.
     */
    suspend fun sendFeedback(
        name: String?,
        phoneNumber: String?,
        email: String? = null,
        text: String? = null
    ) {
        systemApi.sendFeedback(
            SendFeedbackRequest(
                name = name,
                phone = phoneNumber,
                email = email,
                message = text
            )
        )
    }

    /**
     * Contact type is always ANY and request type always MAKING; comment defaults to an empty
     * string, but an explicit null is still sent.
     */
    suspend fun requestCall(
        name: String,
        city: String,
        phone: String,
        comment: String? = ""
    ) {
        userConstructionRequestApi.createUserConstructionRequest(
            body = CreateUserConstructionRequestRequest(
                name = name,
                phone = phone,
                city = city,
                preferredContactType = CreateUserConstructionRequestRequest.PreferredContactType.ANY,
                type = CreateUserConstructionRequestRequest.Type.MAKING,
                comment = comment
            )
        )
    }

    companion object {
        /**
         * Largest number of cities asked for in one call; getCityList makes no further page
         * requests.
         */
        const val LIMIT = 1500
    }
}
