/*
 * Declares the data access the create-application flow needs: reading stored user data, loading
 * cities and the policy, building a construction from two ids, and submitting the finished
 * application. All members except getUserData are suspend functions, so they must be called from a
 * coroutine.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

import java.io.IOException
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

interface CreateApplicationRepository {
    fun getUserData(): UserData?

    suspend fun getCityList(): List<Locality>

    suspend fun getPolicy(): Policy

    suspend fun getConstruction(id: Int, newId: Int): ApplicationConstruction

    /**
     * Only this call declares IOException, and city is its only nullable argument.
     */
    @Throws(IOException::class)
    suspend fun createApplication(
        name: String,
        city: String?,
        phone: String,
        email: String,
        comment: String,
        connectionType: ConnectionType,
        constructions: List<ApplicationConstruction>
    )
}
