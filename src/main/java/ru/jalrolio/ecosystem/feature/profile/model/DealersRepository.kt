/*
 * Declares what the dealer feature reads: auth status as a Flow, user data and the dealer menu as
 * plain calls, and cities and dealer offices as suspending calls.
 */
package ru.jalrolio.ecosystem.feature.profile.model

import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

interface DealersRepository {

    fun getUserAuthStatus(): Flow<UserAuthStatus>

    fun getUserData(): UserData?

    fun getMenuForDealers(): Menu

    /**
     * The result groups DealerOffice lists under String keys.
     */
    suspend fun getDealersByCity(city: String): Map<String, List<DealerOffice>>

    suspend fun getCityList(): List<Locality>

}
