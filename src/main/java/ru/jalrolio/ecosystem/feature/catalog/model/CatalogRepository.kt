package ru.jalrolio.ecosystem.feature.catalog.model

import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question
import java.io.IOException

interface CatalogRepository {

    suspend fun getQuestions(): List<Question>

    /**
     * getUserData and isB2BUser give plain values read on each access. Only the two authorization
     * states are exposed as flows.
     */
    fun getUserData(): UserData?

    val isUserAuthorized: Flow<Boolean>

    val isPartnerAuthorizedFlow: Flow<Boolean>

    fun isB2BUser(): Boolean

    suspend fun updateUserData(location: String)

    suspend fun getCityList(): List<Locality>

    suspend fun getPolicy(): Policy

    @Throws(IOException::class)
    suspend fun requestCall(
        name: String,
        phone: String,
        location: String,
    )
}
