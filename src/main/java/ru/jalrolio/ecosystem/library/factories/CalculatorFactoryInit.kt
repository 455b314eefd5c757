/*
 * Builds the calculator feature's CalculatorFactory by adapting the construction, menu and auth
 * domain repositories to CalculatorRepository and ConstructionStrings. Most repository members
 * forward directly to ConstructionsDomainRepository. A few do more: getMenu picks a Screen and id
 * list for each ConstructionDetailsType, saveConstruction turns a null id into an exception,
 * getSashData turns null into an empty string, and isAuthorized asks AuthDomainRepository. The
 * strings object supplies validation and dialog texts as StringDesc values, some formatted with an
 * id or a count.
 */
package ru.jalrolio.ecosystem.library.factories

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format
import ru.jalrolio.ecosystem.feature.calculator.di.CalculatorFactory
import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.feature.calculator.model.Construction
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionSectionColors
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionStrings
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.repositories.AuthDomainRepository
import ru.jalrolio.ecosystem.library.repositories.ConstructionsDomainRepository
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

fun createCalculatorFactory(
    constructionsRepository: ConstructionsDomainRepository,
    menuRepository: MenuDomainRepository,
    authRepository: AuthDomainRepository,
    exceptionHandler: ExceptionHandler
) = CalculatorFactory(
    exceptionHandler = exceptionHandler,
    repository = object : CalculatorRepository {
        // Maps each screen type to a menu lookup whose ids follow the navigation path from outer
        // to inner. For example, FromSolutionSection with categoryId 3, solutionId 7 and sectionId
        // 12 queries CalculatorFromSolutionSection with [3, 7, 12]. Create and Adding skip the
        // repository and build a title-only Menu. The when has no else branch, so it compiles only
        // while these branches cover every ConstructionDetailsType, and any new subtype needs a
        // branch here.
        override fun getMenu(screenType: ConstructionDetailsType): Menu =
            when (screenType) {
                is ConstructionDetailsType.FromSolution -> menuRepository.getMenu(
                    screen = Screen.CalculatorFromSolution,
                    ids = listOf(
                        screenType.categoryId,
                        screenType.solutionId
                    )
                )

                is ConstructionDetailsType.FromSection -> menuRepository.getMenu(
                    screen = Screen.CalculatorFromSection,
                    ids = listOf(screenType.sectionId)
                )

                is ConstructionDetailsType.FromSolutionSection -> menuRepository.getMenu(
                    screen = Screen.CalculatorFromSolutionSection,
                    ids = listOf(
                        screenType.categoryId,
                        screenType.solutionId,
                        screenType.sectionId
                    )
                )

                is ConstructionDetailsType.Saved -> menuRepository.getMenu(
                    screen = Screen.ConstructionDetailsSaved,
                    ids = listOf(screenType.id)
                )

                is ConstructionDetailsType.Draft -> menuRepository.getMenu(
                    screen = Screen.ConstructionDetailsDraft,
                    ids = listOf(screenType.id)
                )

                is ConstructionDetailsType.Create -> Menu(
                    title = MR.strings.menu_createConstruction.desc()
                )

                is ConstructionDetailsType.Adding -> Menu(
                    title = MR.strings.menu_addingConstruction.desc()
                )
            }

        override suspend fun getConstructionDrafts(): List<Construction> =
            constructionsRepository.getConstructionDrafts()

        override suspend fun getSavedConstructions(): List<Construction> =
            constructionsRepository.getSavedConstructions()

        override suspend fun getConstructionDraft(id: Int): ConstructionDetails =
            constructionsRepository.getConstructionDraft(id)

        // Both the id argument and the result stay nullable, so a null from the domain repository
        // reaches the caller unchanged. This differs from saveConstruction below.
        override fun saveConstructionDraft(
            constructionDetails: ConstructionDetails,
            id: Int?
        ): Int? = constructionsRepository.saveConstructionDraft(constructionDetails, id)

        override fun deleteConstructionDraft(id: Int) =
            constructionsRepository.deleteConstructionDraft(id)

        override suspend fun getSavedConstruction(id: Int): ConstructionDetails =
            constructionsRepository.getSavedConstruction(id)

        // A null id from the domain repository is turned into an IllegalStateException with the
        // message "Construction not saved". Callers therefore get either a non-null id or an
        // exception, never null.
        override suspend fun saveConstruction(
            constructionDetails: ConstructionDetails,
            id: Int?
        ): Int = constructionsRepository.saveConstruction(constructionDetails, id) ?: error("Construction not saved")

        // Suspending, unlike deleteConstructionDraft, which runs synchronously.
        override suspend fun deleteSavedConstruction(id: Int) =
            constructionsRepository.deleteSavedConstruction(id)

        override suspend fun getConstructionDefault(): ConstructionDetails =
            constructionsRepository.getConstructionDefault()

        override suspend fun getConstructionType(typeId: Int, id: Int?): ConstructionDetails =
            constructionsRepository.getConstructionType(typeId, id)

        override suspend fun getSectionColors(id: Int): ConstructionSectionColors =
            constructionsRepository.getSectionColors(id)

        // orEmpty turns a null sash result into an empty string, so the feature always receives a
        // non-null String.
        override suspend fun getSashData(typeId: Int, sashIds: List<Int>): String =
            constructionsRepository.getSashData(typeId, sashIds).orEmpty()

        // Authorization is checked synchronously against AuthDomainRepository, the only call in
        // this adapter that does not go to the construction or menu repositories.
        override fun isAuthorized(): Boolean =
            authRepository.isAuthorized()

        override fun getConstructionTypes(): List<ConstructionType> =
            constructionsRepository.getConstructionTypes()
    },
    strings = object : ConstructionStrings {
        override val emptyName = MR.strings.construction_emptyName.desc()

        // The id is substituted into the title resource. For example, id 5 produces the
        // confirmation title with 5 filled in.
        override fun confirmDeletionTitle(id: Int) =
            MR.strings.construction_confirmDeletionTitle.format(id)

        override val confirmDeletionMessage = MR.strings.construction_confirmDeletionMessage.desc()

        // Same id substitution as confirmDeletionTitle, but drawn from the separate deletion-title
        // resource.
        override fun deletionTitle(id: Int) = MR.strings.construction_deletionTitle.format(id)

        // The number of selected constructions is substituted into the button label. For example,
        // 3 selections produce the label with 3 filled in.
        override fun confirmSelectionButton(count: Int) = MR.strings.createApplication_savedConstructions_confirmSelectionButton.format(count)

        // This field is backed by the empty-width validation resource.
        override val emptyWeightField: StringDesc =
            MR.strings.validation_emptyWidth.desc()
        override val emptyHeightField: StringDesc =
            MR.strings.validation_emptyHeight.desc()
        override val maxLength: StringDesc =
            MR.strings.validation_maxLength.desc()
        override val wrongSymbols: StringDesc =
            MR.strings.validation_wrongSymbols.desc()
        override val needAuthorization: StringDesc =
            MR.strings.construction_needAuthorization.desc()

        // A fixed message with no arguments, unlike the formatted titles above.
        override val notAvailableConstruction: StringDesc =
            MR.strings.construction_notAvailable.desc()
    }
)
