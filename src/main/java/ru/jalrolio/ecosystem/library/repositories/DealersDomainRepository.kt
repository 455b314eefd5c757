/*
 * Implements the dealers repository mostly by delegation: auth status, the city list, the dealers
 * menu and user data each come straight from another domain repository. Only the dealer lookup
 * calls the system API itself and shapes its response. It keeps no state of its own, so the
 * methods can be called in any order.
 */
package ru.jalrolio.ecosystem.library.repositories

import dev.icerock.moko.network.generated.apis.SystemApi
import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.feature.profile.model.DealersRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.mappers.toDealerList

class DealersDomainRepository(
    private val systemApi: SystemApi,
    private val supportRepository: SupportDomainRepository,
    private val profileRepository: ProfileDomainRepository,
    private val menuRepository: MenuDomainRepository,
    private val authRepository: AuthDomainRepository,
) : DealersRepository {

    override fun getUserAuthStatus(): Flow<UserAuthStatus> = authRepository.userAuthStatus

    override suspend fun getCityList(): List<Locality> = supportRepository.getCityList()

    /**
     * The menu is always requested for the Dealers screen, whoever calls this.
     */
    override fun getMenuForDealers(): Menu = menuRepository.getMenu(Screen.Dealers)

    override fun getUserData(): UserData? = profileRepository.getUserData()

    /**
     * Exceptions thrown by the API call are not caught here and reach the caller. A response whose
     * data field is null becomes an empty map, so callers cannot tell a city with no offices from
     * an empty payload.
     */
    override suspend fun getDealersByCity(city: String): Map<String, List<DealerOffice>> {
        val dealersResponse = systemApi.getCityOfficesList(city)
        return dealersResponse.item1.data?.toDealerList() ?: emptyMap()
    }
}
