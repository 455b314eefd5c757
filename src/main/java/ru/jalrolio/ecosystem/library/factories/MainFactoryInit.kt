/*
 * Builds the main feature's MainFactory from the shared support, auth and profile repositories,
 * adapting them through an anonymous MainRepository that forwards each call unchanged. Alongside
 * it goes a MainStrings object whose messages all come from the shared validation_ resource keys.
 * Arguments are named, so passing exceptionHandler first has no effect on construction.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.desc

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import ru.jalrolio.ecosystem.feature.main.di.MainFactory
import ru.jalrolio.ecosystem.feature.main.model.MainRepository
import ru.jalrolio.ecosystem.feature.main.presentation.MainStrings
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SupportDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createMainFactory(
    supportRepository: SupportDomainRepository,
    authRepository: AuthDomainRepository,
    profileRepository: ProfileDomainRepository,
    exceptionHandler: ExceptionHandler,
) = MainFactory(
    exceptionHandler = exceptionHandler,
    repository = object : MainRepository {
        // Captured once at construction, like the catalog's isUserAuthorized, so the flow instance
        // is fixed for this repository object's lifetime.
        override val isUserAuthorized: Flow<Boolean> = authRepository.isUserAuthorizedFlow

        override suspend fun getCityList() = supportRepository.getCityList()

        override suspend fun getPolicy() = supportRepository.getPolicy()

        // As in the catalog factory, @Throws only declares IOException for Java callers and the
        // body forwards to supportRepository.
        @Throws(IOException::class)
        override suspend fun requestCall(
            name: String,
            phone: String,
            location: String,
        ) {
            supportRepository.requestCall(name, location, phone)
        }

        override fun getUserData() = profileRepository.getUserData()

    },
    strings = object : MainStrings {
        // Each desc() yields a StringDesc that is resolved to text only when shown.
        override val emptyName = MR.strings.validation_emptyName.desc()
        override val emptyPhone = MR.strings.validation_emptyPhone.desc()
        override val wrongSymbols = MR.strings.validation_wrongSymbols.desc()
        override val maxLength = MR.strings.validation_maxLength.desc()
        override val wrongPhone = MR.strings.validation_wrongPhone.desc()
        override val emptyCity = MR.strings.validation_emptyCity.desc()
        override val cityNotOnList = MR.strings.validation_cityNotOnList.desc()
    }
)
