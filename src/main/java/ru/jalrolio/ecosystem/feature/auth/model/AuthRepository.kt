/*
 * Contract for authentication: sign-in and sign-up, password reset by token or restore link,
 * policy loading, local flags and a stored request date. The two reset calls declare IOException
 * for callers outside Kotlin.
 */
package ru.jalrolio.ecosystem.feature.auth.model

import com.soywiz.klock.DateTime
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.common.Policy
import java.io.IOException

interface AuthRepository {

    suspend fun signIn(
        email: String, password: String, clientType: ClientType
    )

    suspend fun signUp(email: String, password: String)

    @Throws(IOException::class)
    suspend fun createNewPassword(password: String, passwordRepeat: String, token: String)

    @Throws(IOException::class)
    suspend fun sendRestoreLink(email: String)

    suspend fun getPolicy(): Policy

    fun unauthorizedAccessOn()

    fun onboardingShowed()

    val sendingRequestDate: DateTime?

    fun saveSendingRequestDate(date: DateTime)
}
