/*
 * Assembles the applications feature factory from the app's domain repositories, adapting them
 * into the feature's Repository interface and supplying the validation and status texts. Feature
 * calls go through the anonymous apiRepository object, which mostly forwards each request to a
 * single domain repository. There are two exceptions. The application list is loaded into the
 * repository's state and then read back. The construction lookup chooses the saved or draft source
 * by authorization state. The string holders create their resource descriptors once, when the
 * factory is built, and the exception handler is passed through untouched.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.desc
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.feature.applications.di.ApplicationsFactory
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.mappers.toApplicationConstruction
import ru.jalrolio.ecosystem.library.repositories.ApplicationsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ConstructionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ProfileDomainRepository
import ru.jalrolio.ecosystem.library.repositories.SupportDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createApplicationsFactory(
    authRepository: AuthDomainRepository,
    applicationsRepository: ApplicationsDomainRepository,
    supportDomainRepository: SupportDomainRepository,
    profileRepository: ProfileDomainRepository,
    constructionsRepository: ConstructionsDomainRepository,
    menuRepository: MenuDomainRepository,
    exceptionHandler: ExceptionHandler
): ApplicationsFactory {

    val apiRepository = object : ApplicationsFactory.Repository {
        // Both flows are read once, when this object is created, and exposed as-is, so the feature
        // observes whatever flow instances the auth repository handed out at that moment.
        override val isUserAuthorizedFlow: Flow<Boolean> = authRepository.isUserAuthorizedFlow
        override val isPartnerAuthorizedFlow: Flow<Boolean> = authRepository.isPartnerAuthorizedFlow

        override fun getMenuForApplications(): Menu {
            return menuRepository.getMenu(Screen.Applications)
        }

        override fun getMenuForApplication(applicationId: Int): Menu {
            // The id reaches the menu repository as a one-element list alongside the Application
            // screen, unlike the list menu, which takes no extra arguments.
            return menuRepository.getMenu(Screen.Application, listOf(applicationId))
        }

        override suspend fun getApplications(
            clientType: ClientType?, offset: Int?, limit: Int?, status: ApplicationStatus?,
        ): List<Application> {
            // The order matters: the load returns nothing here, so the result is read from the
            // repository's applications state afterwards, and reading it first would return the
            // previous request's list.
            applicationsRepository.loadApplications(clientType, offset, limit, status)
            return applicationsRepository.applications.value
        }

        override suspend fun getApplication(applicationId: Int, clientType: ClientType?): ApplicationDetails {
            return applicationsRepository.getApplication(applicationId, clientType)
        }

        override suspend fun changePartnerConstructionStatus(applicationId: Int, status: ApplicationStatus) {
            applicationsRepository.changePartnerConstructionStatus(applicationId, status)
        }

        override fun getUserData(): UserData? {
            return profileRepository.getUserData()
        }

        override fun isB2BUser(): Boolean {
            return authRepository.isB2BUser()
        }

        override fun isUserAuthorized(): Boolean {
            return authRepository.isUserAuthorized()
        }

        // The id selects the stored construction, while newId is handed to the mapper and applied
        // to the resulting ApplicationConstruction.
        override suspend fun getConstruction(id: Int, newId: Int): ApplicationConstruction {
            // Authorized callers read saved constructions and others read drafts; this check uses
            // isAuthorized() rather than the isUserAuthorized() exposed above.
            if (authRepository.isAuthorized()) {
                val construction = constructionsRepository.getSavedConstruction(id)
                return construction.toApplicationConstruction(newId)
            } else {
                val construction = constructionsRepository.getConstructionDraft(id)
                return construction.toApplicationConstruction(newId)
            }
        }

        // The annotation only declares IOException for Java callers; nothing here catches errors,
        // so any failure from the repository call propagates to the feature unchanged.
        @Throws(IOException::class)
        override suspend fun createApplication(
            name: String,
            city: String?,
            phone: String,
            email: String,
            comment: String,
            connectionType: ConnectionType,
            constructions: List<ApplicationConstruction>,
        ) {
            applicationsRepository.createApplication(
                name = name,
                city = city,
                phone = phone,
                email = email,
                comment = comment,
                connectionType = connectionType,
                constructions = constructions
            )
        }

        override suspend fun getCityList(): List<Locality> {
            return supportDomainRepository.getCityList()
        }

        override suspend fun getPolicy(): Policy {
            return supportDomainRepository.getPolicy()
        }
    }
    // Each descriptor is created once, when the factory is built, and moko resolves it to
    // localized text only when it is displayed, so language changes still apply.
    val stringsCreateApplication = object : ApplicationsFactory.StringsCreateApplication {
        override val emptyName = MR.strings.validation_emptyName.desc()
        override val emptyConstructionName = MR.strings.construction_emptyName.desc()
        override val emptyPhone = MR.strings.validation_emptyPhone.desc()
        override val emptyEmail = MR.strings.validation_emptyEmail.desc()
        override val emptyCity = MR.strings.validation_emptyCity.desc()
        override val emptyWidth = MR.strings.validation_emptyWidth.desc()
        override val emptyHeight = MR.strings.validation_emptyHeight.desc()
        override val wrongPhone = MR.strings.validation_wrongPhone.desc()
        override val wrongEmail = MR.strings.validation_wrongEmail.desc()
        override val wrongSymbols = MR.strings.validation_wrongSymbols.desc()
        override val maxLength = MR.strings.validation_maxLength.desc()
        override val addConstructionError = MR.strings.createApplication_error_addConstruction.desc()
        override val emptyField = MR.strings.construction_emptyField.desc()
        override val cityNotOnList = MR.strings.validation_cityNotOnList.desc()
    }
    val stringsApplication = object : ApplicationsFactory.StringsApplication {
        override val changeStatusTitle = MR.strings.application_changeStatusTitle.desc()
    }

    // Only the exception handler goes to the factory as given; every repository reaches the
    // feature solely through apiRepository.
    return ApplicationsFactory(
        repository = apiRepository,
        stringsCreateApplication = stringsCreateApplication,
        stringsApplication = stringsApplication,
        exceptionHandler = exceptionHandler
    )
}
