/*
 * Wires the support feature to the domain layer by wrapping the support, auth and profile
 * repositories in one feature-facing repository object. Auth state, city and user data come from
 * the auth and profile repositories. City lists, questions, feedback, call requests and the policy
 * go through the support repository. Validation and error texts are collected in a resources
 * object. Both objects, plus the exception handler, are passed to the support factory.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.jalrolio.ecosystem.feature.support.di.SupportFactory
import ru.jalrolio.ecosystem.feature.support.model.SupportRepository
import ru.jalrolio.ecosystem.feature.support.presentation.SupportResources
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SupportDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createSupportFactory(
    supportRepository: SupportDomainRepository,
    authRepository: AuthDomainRepository,
    profileRepository: ProfileDomainRepository,
    exceptionHandler: ExceptionHandler
): SupportFactory {
    val repository = object : SupportRepository {
        override val isUserAuthorized: Flow<Boolean> = authRepository.isUserAuthorizedFlow

        override fun isB2BUser(): Boolean = authRepository.isB2BUser()

        override val isPartnerAuthorizedFlow = authRepository.isPartnerAuthorizedFlow

        // Maps a missing city to an empty string, so collectors of this flow never receive null.
        override val userCity: Flow<String> = profileRepository.userCityFlow.map { it.orEmpty() }

        // Only the location is supplied; the first two arguments of the profile update are passed
        // as null.
        override suspend fun updateUserData(location: String) {
            profileRepository.updateUserData(null, null, location)
        }

        override suspend fun getCityList(): List<Locality> =
            supportRepository.getCityList()

        // The question set is chosen on each call: a B2B user gets the B2B list and anyone else
        // the B2C list, both requested with SUPPORT as the first argument.
        override suspend fun getQuestions(): List<Question> =
            if (authRepository.isB2BUser()) {
                supportRepository.getQuestions("SUPPORT", "B2B")
            } else {
                supportRepository.getQuestions("SUPPORT", "B2C")
            }

        // The annotation exposes IOException to non-Kotlin callers; any failure from the domain
        // call propagates unchanged.
        @Throws(IOException::class)
        override suspend fun sendFeedback(name: String, phone: String, email: String, message: String) {
            supportRepository.sendFeedback(name, phone, email, message)
        }

        @Throws(IOException::class)
        override suspend fun requestCall(name: String, phone: String, comment: String, location: String) {
            // The domain method takes location second, so the arguments are reordered here rather
            // than passed in the feature's order.
            supportRepository.requestCall(name, location, phone, comment)
        }

        override suspend fun getPolicy(): Policy =
            supportRepository.getPolicy()

        override fun getUserData(): UserData?  = profileRepository.getUserData()
    }
    // Each descriptor is created once with the object and reused for every validation message.
    val resources = object : SupportResources {
        override val emptyName: StringDesc = MR.strings.validation_emptyName.desc()
        override val wrongSymbols: StringDesc = MR.strings.validation_wrongSymbols.desc()
        override val emptyPhone: StringDesc = MR.strings.validation_emptyPhone.desc()
        override val wrongPhone: StringDesc = MR.strings.validation_wrongPhone.desc()
        override val emptyEmail: StringDesc = MR.strings.validation_emptyEmail.desc()
        override val wrongEmail: StringDesc = MR.strings.validation_wrongEmail.desc()
        // Empty-message errors differ by form: one text is for wishes and another for letters.
        override val emptyMessageWishes: StringDesc = MR.strings.support_errorMessage.desc()
        override val emptyMessageLetter: StringDesc = MR.strings.support_errorMessage_textLetter.desc()
        override val maxLength: StringDesc = MR.strings.validation_maxLength.desc()
        override val sendErrorMessage: StringDesc = MR.strings.support_sendErrorMessage.desc()
        override val fillData: StringDesc = MR.strings.support_fillData.desc()
        override val emptyCity:StringDesc = MR.strings.validation_cityEmptySearch.desc()
        override val cityNotOnList:StringDesc = MR.strings.validation_cityNotOnList.desc()
    }
    return SupportFactory(exceptionHandler, repository, resources)
}
