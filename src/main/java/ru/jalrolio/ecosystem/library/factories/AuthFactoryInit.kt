/*
 * Builds the auth feature's AuthFactory by adapting the library's domain repositories and string
 * resources to the feature's AuthRepository and AuthStrings interfaces. Almost every repository
 * member forwards directly to AuthDomainRepository. The exception is signIn, which also rebuilds
 * the menu screen tree through MenuDomainRepository once sign-in returns. The strings object maps
 * each validation and recovery-link message to a moko-resources StringDesc, and the exception
 * handler is passed through unchanged.
 */
package ru.jalrolio.ecosystem.library.factories

import com.soywiz.klock.DateTime
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format
import ru.jalrolio.ecosystem.feature.auth.di.AuthFactory
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthStrings
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createAuthFactory(
    authRepository: AuthDomainRepository,
    menuRepository: MenuDomainRepository,
    exceptionHandler: ExceptionHandler
) = AuthFactory(
    exceptionHandler = exceptionHandler,
    repository = object : AuthRepository {
        // Signs in first and only then rebuilds the menu tree. If authRepository.signIn throws,
        // createScreenTree is never reached, so the tree is rebuilt only after a sign-in call that
        // completes.
        override suspend fun signIn(email: String, password: String, clientType: ClientType) {
            authRepository.signIn(email, password, clientType)

            // The screen tree is rebuilt inside the sign-in call itself, so the menu is refreshed
            // before signIn returns to its caller.
            menuRepository.createScreenTree()
        }

        override suspend fun signUp(email: String, password: String) =
            authRepository.signUp(email, password)

        override suspend fun sendRestoreLink(email: String) =
            authRepository.sendRestoreLink(email)

        override suspend fun createNewPassword(password: String, passwordRepeat: String, token: String) =
            authRepository.createNewPassword(password, passwordRepeat, token)

        override suspend fun getPolicy(): Policy =
            authRepository.getPolicy()

        override fun saveSendingRequestDate(date: DateTime) =
            authRepository.saveSendingRequestDate(date)

        // A custom getter with no backing field, so every access reads the current value from
        // AuthDomainRepository rather than a copy taken when the factory was built.
        override val sendingRequestDate: DateTime?
            get() = authRepository.sendingRequestDate

        override fun onboardingShowed() =
            authRepository.onboardingShowed()

        override fun unauthorizedAccessOn() =
            authRepository.unauthorizedAccessOn()
    },
    strings = object : AuthStrings {
        override val emptyEmail = MR.strings.validation_emptyEmail.desc()

        override val wrongEmail = MR.strings.validation_wrongEmail.desc()

        override val maxLength = MR.strings.validation_maxLength.desc()

        override val emptyPassword = MR.strings.validation_emptyPassword.desc()

        override val emptyNewPassword = MR.strings.validation_emptyNewPassword.desc()

        override val wrongPassword = MR.strings.validation_wrongPassword.desc()

        override val notEqualPassword = MR.strings.validation_notEqualPassword.desc()

        override val outDateLinkTitle =
            MR.strings.common_error_recovery_password_out_date_link_title.desc()

        override val outDateLinkSubtitle =
            MR.strings.common_error_recovery_password_out_date_link_subtitle.desc()

        // The time argument is already text and is inserted as-is into the timer subtitle. No
        // formatting of the duration happens here.
        override fun getResendText(time: String) =
            MR.strings.auth_recoverPassword_subtitleTimer.format(time)
    }
)
