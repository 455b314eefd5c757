package ru.jalrolio.ecosystem.app.feature.navigation

import ru.jalrolio.ecosystem.app.feature.accessories.AccessoriesScreen
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.applications.details.ApplicationDetailsScreen
import ru.jalrolio.ecosystem.app.feature.applications.list.ApplicationsScreen
import ru.jalrolio.ecosystem.app.feature.auth.createPassword.CreatePasswordScreen
import ru.jalrolio.ecosystem.app.feature.auth.onboarding.OnboardingScreen
import ru.jalrolio.ecosystem.app.feature.auth.partner.AuthPartnerScreen
import ru.jalrolio.ecosystem.app.feature.auth.recoveryPassword.RecoveryPasswordScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionTypeList.ConstructionTypesScreen
import ru.jalrolio.ecosystem.app.feature.calculator.savedConstructions.SavedConstructionsScreen
import ru.jalrolio.ecosystem.app.feature.catalog.CatalogScreen
import ru.jalrolio.ecosystem.app.feature.compare.CompareScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.measurer.MeasurerScreen
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.feature.profile.contacts.ContactsScreen
import ru.jalrolio.ecosystem.app.feature.profile.dealers.DealersScreen
import ru.jalrolio.ecosystem.app.feature.profile.education.EducationScreen
import ru.jalrolio.ecosystem.app.feature.profile.password.ChangePasswordScreen
import ru.jalrolio.ecosystem.app.feature.profile.service.WindowServiceScreen
import ru.jalrolio.ecosystem.app.feature.profile.windows.MyWindowsScreen
import ru.jalrolio.ecosystem.app.feature.sections.choose.ChooseSectionsScreen
import ru.jalrolio.ecosystem.app.feature.sections.details.SectionScreen
import ru.jalrolio.ecosystem.app.feature.sections.examples.SectionExamplesScreen
import ru.jalrolio.ecosystem.app.feature.sections.interactive.InteractiveSectionScreen
import ru.jalrolio.ecosystem.app.feature.sections.list.SectionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.categories.SolutionCategoriesScreen
import ru.jalrolio.ecosystem.app.feature.solutions.choose.ChooseSolutionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.details.SolutionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.interactive.InteractiveSolutionScreen
import ru.jalrolio.ecosystem.app.feature.solutions.list.SolutionsScreen
import ru.jalrolio.ecosystem.app.feature.support.SupportScreen

/**
 * Все экраны приложения; RootContainer регистрирует каждый в графе навигации под его screenName.
 */
val allScreens: List<Screen> = listOf(
    AccessoriesScreen,
    CreateApplicationScreen,
    ApplicationDetailsScreen,
    ApplicationsScreen,
    CreatePasswordScreen,
    OnboardingScreen,
    AuthPartnerScreen,
    RecoveryPasswordScreen,
    AuthScreen,
    ConstructionDetailsScreen,
    ConstructionListScreen,
    ConstructionTypesScreen,
    SavedConstructionsScreen,
    CatalogScreen,
    CompareScreen,
    MainScreen,
    MeasurerScreen,
    ProfileScreen,
    ContactsScreen,
    DealersScreen,
    EducationScreen,
    ChangePasswordScreen,
    WindowServiceScreen,
    MyWindowsScreen,
    ChooseSectionsScreen,
    SectionScreen,
    SectionsScreen,
    SectionExamplesScreen,
    InteractiveSectionScreen,
    SolutionCategoriesScreen,
    ChooseSolutionsScreen,
    SolutionDetailsScreen,
    InteractiveSolutionScreen,
    SolutionsScreen,
    SupportScreen,
)
