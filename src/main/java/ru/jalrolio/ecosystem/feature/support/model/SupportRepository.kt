/*
 * Data contract for the support screens. It offers flows for the user's city and for user and
 * partner authorization, direct reads of user data and B2B status, and suspending calls that load
 * cities, the policy and questions, or that submit call requests and feedback.
 */
package ru.jalrolio.ecosystem.feature.support.model

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question

interface SupportRepository {
    val userCity: Flow<String>
    fun getUserData(): UserData?
    fun isB2BUser(): Boolean
    val isUserAuthorized: Flow<Boolean>
    val isPartnerAuthorizedFlow: Flow<Boolean>
    suspend fun getCityList(): List<Locality>
    suspend fun getPolicy(): Policy?
    suspend fun getQuestions(): List<Question>
    suspend fun updateUserData(location: String)
    /**
     * Both submitting calls declare IOException, so callers must be ready to catch a failed
     * request.
     */
    @Throws(IOException::class)
    suspend fun requestCall(name: String, phone: String, comment: String, location: String)
    /**
     * FeedbackViewModel catches any exception from this call and turns it into an error dialog
     * action.
     */
    @Throws(IOException::class)
    suspend fun sendFeedback(name: String, phone: String, email: String, message: String)
}
