/*
 * Builds the catalog feature's CatalogFactory by wrapping the shared auth, profile and support
 * repositories in an anonymous CatalogRepository and binding the catalog's validation messages to
 * resource keys. Most repository members forward a single call. updateUserData and getQuestions
 * first read data from one repository and then call another. The exception handler is passed
 * through unchanged, and both anonymous objects are built anew on each call of
 * createCatalogFactory.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.desc

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import ru.jalrolio.ecosystem.feature.catalog.di.CatalogFactory
import ru.jalrolio.ecosystem.feature.catalog.model.CatalogRepository
import ru.jalrolio.ecosystem.feature.catalog.presentation.CatalogResources
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.support.Question
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SupportDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createCatalogFactory(
    supportRepository: SupportDomainRepository,
    authRepository: AuthDomainRepository,
    profileRepository: ProfileDomainRepository,
    exceptionHandler: ExceptionHandler,
) = CatalogFactory(
    repository = object : CatalogRepository {
        // Read once when the object is built, so this holds the flow instance present at that
        // moment, unlike isPartnerAuthorizedFlow, whose getter reads authRepository again on each
        // access.
        override val isUserAuthorized: Flow<Boolean> = authRepository.isUserAuthorizedFlow
        override val isPartnerAuthorizedFlow: Flow<Boolean>
            get() = authRepository.isPartnerAuthorizedFlow

        override suspend fun getPolicy() = supportRepository.getPolicy()

        override fun getUserData() = profileRepository.getUserData()

        override fun isB2BUser() = authRepository.isB2BUser()

        override suspend fun getCityList() = supportRepository.getCityList()

        // @Throws declares IOException to Java callers only; Kotlin does not enforce it, and the
        // body is a plain forward to supportRepository.
        @Throws(IOException::class)
        override suspend fun requestCall(
            name: String,
            phone: String,
            location: String,
        ) {
            supportRepository.requestCall(name, location, phone)
        }

        // Keeps the stored name and phone and replaces only the location; if getUserData returns
        // null, null name and phone are passed on.
        override suspend fun updateUserData(location: String) {
            val user = profileRepository.getUserData()
            profileRepository.updateUserData(user?.name, user?.phone, location)
        }

        override suspend fun getQuestions(): List<Question> {
            // The audience tag follows the user type: a B2B user gets the B2B catalog questions,
            // everyone else the B2C ones.
            return if (authRepository.isB2BUser())
                supportRepository.getQuestions("CATALOG", "B2B")
            else
                supportRepository.getQuestions("CATALOG", "B2C")
        }
    },
    strings = object : CatalogResources {
        // desc() wraps each resource in a StringDesc that is turned into text only when shown;
        // several keys here come from the shared validation_ group rather than catalog_.
        override val emptyName = MR.strings.catalog_emptyName.desc()
        override val wrongName = MR.strings.catalog_wrongName.desc()
        override val maxLength = MR.strings.catalog_maxLength.desc()

        override val emptyContact = MR.strings.catalog_emptyContact.desc()
        override val wrongContact = MR.strings.catalog_wrongContact.desc()
        override val contactNotFull = MR.strings.catalog_contactNotFull.desc()

        override val wrongSymbols = MR.strings.validation_wrongSymbols.desc()
        override val emptyCity = MR.strings.validation_cityEmptySearch.desc()
        override val cityNotOnList = MR.strings.validation_cityNotOnList.desc()
    },
    exceptionHandler = exceptionHandler
)
