/*
 * Builds the app's single navigation host inside a scaffold whose bottom bar follows the current
 * destination. The StartRouter route picks the start screen. Each entry of allScreens is
 * registered as a destination under its screenName, and its Content receives the nav controller
 * and the entry's arguments. The bottom bar shows only when the screen whose screenName matches
 * the current route returns a Visible config. B2B status comes from a flow seeded with the current
 * value.
 */
package ru.jalrolio.ecosystem.app.feature.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.auth.createPassword.CreatePasswordScreen
import ru.jalrolio.ecosystem.app.feature.auth.onboarding.OnboardingScreen
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.catalog.CatalogScreen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBar
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.library.StartRouter

/**
 * Корневой контейнер: граф навигации по всем экранам и нижнее меню у экранов, которым оно нужно.
 */
@Composable
fun RootContainer(route: StartRouter.Route) {
    val navController = rememberNavController()
    val factory = AppComponent.factory
    // Seeding with isB2BUser() gives the bottom bar a value on the first frame, before the flow
    // emits.
    val isB2BUser by factory.isB2BUserFlow().collectAsState(factory.isB2BUser())
    val backStackEntry by navController.currentBackStackEntryAsState()
    // The destination route is the template registered below, so it compares equal to screenName
    // even for routes with parameters. An empty back stack or no match gives null, which hides the
    // bar.
    val menuConfig = allScreens
        .firstOrNull { it.screenName == backStackEntry?.destination?.route }
        ?.bottomMenuConfig()

    val startScreen: Screen = when (route) {
        StartRouter.Route.OnboardingRoute -> OnboardingScreen
        StartRouter.Route.CatalogRoute -> CatalogScreen
        StartRouter.Route.AuthenticationRoute -> AuthScreen
        is StartRouter.Route.PasswordRecoveryRoute -> CreatePasswordScreen
    }

    Scaffold(
        bottomBar = {
            if (menuConfig is BottomMenuConfig.Visible) {
                BottomBar(navController, menuConfig.bottomItem, isB2BUser)
            }
        }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = startScreen.screenName,
            modifier = Modifier.padding(padding)
        ) {
            allScreens.forEach { screen ->
                val arguments = if (route is StartRouter.Route.PasswordRecoveryRoute && screen == CreatePasswordScreen) {
                    // Only the create-password destination on a recovery route gets arguments
                    // built from the token. This lets the start screen receive the token. Every
                    // other screen uses its own navArgs.
                    CreatePasswordScreen.createArguments(route.token)
                } else {
                    screen.navArgs
                }
                composable(screen.screenName, arguments) { entry -> screen.Content(navController, entry.arguments) }
            }
        }
    }
}
