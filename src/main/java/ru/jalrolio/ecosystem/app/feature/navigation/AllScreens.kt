package ru.jalrolio.ecosystem.app.feature.navigation

import ru.jalrolio.ecosystem.app.feature.auth.createPassword.CreatePasswordScreen
import ru.jalrolio.ecosystem.app.feature.auth.onboarding.OnboardingScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.catalog.CatalogScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.measurer.MeasurerScreen
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.feature.support.SupportScreen

/**
 * Все экраны приложения; RootContainer регистрирует каждый в графе навигации под его screenName.
 */
val allScreens: List<Screen> = listOf(
    CreatePasswordScreen,
    OnboardingScreen,
    AuthScreen,
    ConstructionListScreen,
    CatalogScreen,
    MainScreen,
    MeasurerScreen,
    ProfileScreen,
    SupportScreen,
)
