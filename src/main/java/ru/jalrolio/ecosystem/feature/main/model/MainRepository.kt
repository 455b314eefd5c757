/*
 * Declares the data source for the main feature: policy, current user data, an authorization flow,
 * the city list and call requests.
 */
package ru.jalrolio.ecosystem.feature.main.model

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

interface MainRepository {
    suspend fun getPolicy(): Policy
    fun getUserData(): UserData?
    val isUserAuthorized: Flow<Boolean>

    suspend fun getCityList(): List<Locality>
    /**
     * Implementations may throw IOException when the call request fails.
     */
    @Throws(IOException::class)
    suspend fun requestCall(name: String, phone: String, location: String)
}
