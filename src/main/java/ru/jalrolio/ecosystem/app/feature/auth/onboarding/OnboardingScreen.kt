/*
 * Shows the onboarding pager as a navigation screen with the bottom menu hidden. The composable
 * gets its view model from the app component's auth factory and then routes each action the view
 * model emits. Those actions lead to the main screen, to the second pager page by an animated
 * scroll, or to sign-in. Button clicks in OnboardingContent go to the view model, which answers by
 * emitting those actions. Control therefore loops from the UI to the view model and back to
 * navigation or the pager.
 */
package ru.jalrolio.ecosystem.app.feature.auth.onboarding

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.auth.user.AuthScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.auth.presentation.OnboardingViewModel
import ru.jalrolio.ecosystem.feature.auth.presentation.OnboardingViewModel.Action

/**
 * Онбординг
 */
object OnboardingScreen : Screen {

    override val screenName: String = defaultScreenName()

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, bundle: Bundle?) {
        // Remembered across recompositions and shared by the pager UI and the scroll action below,
        // so both work on the same pager.
        val pagerState: PagerState = rememberPagerState()
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        val viewModel: OnboardingViewModel = viewModel(
            factory = viewModelFactory {
                initializer {
                    AppComponent.factory.authFactory.createOnboardingViewModel()
                }
            }
        )

        viewModel.actions.bind { action ->
            when (action) {
                Action.RouteToMainScreen -> {
                    navController.popUpTo(
                        MainScreen.defaultScreenName(),
                    )
                }

                Action.RouteToSecondSlide -> {
                    // animateScrollToPage suspends, so it needs a coroutine; the remembered scope
                    // is tied to this composable and cancels the scroll if the screen leaves
                    // composition.
                    coroutineScope.launch {
                        // SECOND.ordinal is 1, the second page of the pager.
                        pagerState.animateScrollToPage(OnboardingPages.SECOND.ordinal)
                    }
                }

                Action.RouteToSignIn -> {
                    navController.popUpTo(
                        AuthScreen.screenName,
                    )
                }
            }
        }

        OnboardingContent(
            pagerState = pagerState,
            onNextSlideClick = viewModel::onNextButtonClick,
            onSignInClick = viewModel::routeToSignIn,
            onToAppClick = viewModel::routeToMainScreen,
        )
    }
}
