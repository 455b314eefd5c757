/*
 * Registers the user sign-in and sign-up screen as a navigation destination. Its route carries
 * three optional arguments: an auth-type ordinal, a flag for returning to the construction list
 * and a flag for showing the toolbar, and Content reads them back from the Bundle. Content gets an
 * AuthViewModel from the app component's factory and turns the view model's actions into
 * navigation calls or an error dialog. It also passes the observed field values, errors, policy
 * and loading state to AuthContent. User input goes back to the view model through small Function
 * wrappers, each of which calls one view-model method.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.auth.partner.AuthPartnerScreen
import ru.jalrolio.ecosystem.app.feature.auth.recoveryPassword.RecoveryPasswordScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.allScreens
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object AuthScreen : Screen {

    /**
     * The route pattern is built from the same three argument keys, so the destination matches
     * whether or not they are supplied, and navArgs fills in any that are missing.
     */
    override val screenName: String = defaultScreenNameWithOptionalParams(listOf(AUTH_TYPE, IS_ROUTE_TO_CALC, IS_MENU_SHOW))
    /**
     * Builds a concrete route with values; AuthType goes in as its ordinal, which Content turns
     * back with AuthType.entries, so with defaults an ordinal-1 type yields values 1, false,
     * false.
     */
    fun screenNameWithParams(
        type: AuthType,
        isRouteToCalc: Boolean = false,
        isMenuShow: Boolean = false,
    ): String {
        return screenNameWithOptionalParams(
            listOf(
                AUTH_TYPE to type.ordinal,
                IS_ROUTE_TO_CALC to isRouteToCalc,
                IS_MENU_SHOW to isMenuShow
            )
        )
    }

    /**
     * These defaults (0, false, false) match the fallbacks used in Content, so a bare route and a
     * null Bundle give the same screen state.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(AUTH_TYPE) { type = NavType.IntType; defaultValue = 0 },
        navArgument(IS_ROUTE_TO_CALC) { type = NavType.BoolType; defaultValue = false },
        navArgument(IS_MENU_SHOW) { type = NavType.BoolType; defaultValue = false },
    )

    /**
     * The keys are shared by the route pattern, navArgs, screenNameWithParams and the Bundle
     * reads, and renaming one means changing all of them; as compile-time constants they can be
     * used by the properties above even though they are declared later.
     */
    private const val AUTH_TYPE = "authType"
    private const val IS_ROUTE_TO_CALC = "isRouteToCalc"
    private const val IS_MENU_SHOW = "isMenuShow"

    override fun bottomMenuConfig(): BottomMenuConfig = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The stored int must be a valid AuthType ordinal, because it indexes entries directly; a
        // null Bundle falls back to the first entry.
        val authType = AuthType.entries[args?.getInt(AUTH_TYPE) ?: 0]
        val isBackToCalc = args?.getBoolean(IS_ROUTE_TO_CALC) ?: false
        val isMenuShow = args?.getBoolean(IS_MENU_SHOW) ?: false

        // The view model is kept by the current ViewModelStoreOwner, so the initializer runs only
        // when the view model is first created and recompositions reuse the same instance.
        val viewModel: AuthViewModel = viewModel(
            factory = viewModelFactory { initializer { AppComponent.factory.authFactory.createAuthViewModel() } }
        )

        var isAuthAlertShow by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<ErrorState?>(null) }
        // The route argument only seeds the selected tab, and later tab switches stay in this
        // remembered state without being written back to the route.
        var selectedAuthType by remember { mutableStateOf(authType) }

        // Every action the view model emits is handled here; actions with no branch below are
        // ignored.
        viewModel.actions.bind { action ->
            when (action) {
                AuthViewModel.Action.RouteToMainScreen -> {
                    // When the screen was opened with the calculator flag, a successful login
                    // returns to the construction list instead of the main screen.
                    if (isBackToCalc) {
                        navController.popUpTo(ConstructionListScreen.screenName)
                    } else {
                        navController.popUpTo(MainScreen.defaultScreenName())
                    }
                }
                AuthViewModel.Action.RouteToPartnerAuth -> {
                    // The screen instance is looked up in allScreens, and the !! requires
                    // AuthPartnerScreen to be registered there; the same holds for
                    // RecoveryPasswordScreen below.
                    navController.navigate(allScreens.find { it is AuthPartnerScreen }!!.screenName)
                }
                AuthViewModel.Action.RouteToRestorePassword -> {
                    navController.navigate(allScreens.find { it is RecoveryPasswordScreen }!!.screenName)
                }
                is AuthViewModel.Action.ShowErrorDialog -> {
                    // The error is stored before the flag is raised, so the dialog reads the new
                    // error when it is composed.
                    error = action.error
                    isAuthAlertShow = true
                }
                AuthViewModel.Action.RouteToMainScreenWithoutAuth -> {
                    // Unlike RouteToMainScreen, this pushes the main screen with navigate rather
                    // than popping back to it.
                    navController.navigate(MainScreen.screenName)
                }
                else -> Unit
            }
        }

        val policy by viewModel.policy.observeAsState()
        val isLoading by viewModel.isLoading.observeAsState()
        // Each destructured pair is the current value and its setter; the password setter is
        // dropped because password edits go through AuthScreenContent3SetPassword to
        // viewModel.setPassword.
        val (email, onEmailChange) = viewModel.emailField.data.observeAsMutableState()
        val (password, _) = viewModel.passwordField.data.observeAsMutableState()
        val (repeatPassword, onRepeatPasswordChange) = viewModel.repeatPasswordField.data.observeAsMutableState()
        val emailError = viewModel.emailField.error.observeAsState()
        val passwordError = viewModel.passwordField.error.observeAsState()
        val repeatPasswordError = viewModel.repeatPasswordField.error.observeAsState()

        ScreenContent(
            {
                // The toolbar, with a back action that pops this screen, appears only when the
                // route asks for the menu.
                if (isMenuShow) {
                    VekaToolbar(
                        title = stringResource(R.string.auth_login_to_account),
                        onBackClick = navController::popBackStack,
                    )
                }
            }
        ) {
            AuthContent(
                selectedAuthType = selectedAuthType,
                changeAuthType = { selectedAuthType = it },
                email = email,
                onEmailChange = onEmailChange,
                emailError = emailError,
                password = password,
                onPasswordChange = AuthScreenContent3SetPassword(viewModel),
                passwordError = passwordError,
                repeatPassword = repeatPassword,
                onRepeatPasswordChange = onRepeatPasswordChange,
                repeatPasswordError = repeatPasswordError,
                policy = policy,
                isLoading = isLoading,
                isShowMenu = isMenuShow,
                onCloseIconClick = AuthScreenContent3RouteToMainScreenWithoutAuth(viewModel),
                clearData = AuthScreenContent3ClearFields(viewModel),
                signInClick = AuthScreenContent3SignIn(viewModel),
                signUpClick = AuthScreenContent3SignUp(viewModel),
                routeToSignInForPartner = AuthScreenContent3RouteToPartnerAuth(viewModel),
                routeToRestorePassword = viewModel::routeToRestorePassword,
            )
        }

        // The first callback hides the dialog and retries signIn, while the second only hides it;
        // the dismiss lambda is remembered so the same instance is reused across recompositions.
        if (isAuthAlertShow) {
            ErrorStateAlertShow(
                error,
                {
                    isAuthAlertShow = false
                    viewModel.signIn()
                },
                remember { { isAuthAlertShow = false } }
            )
        }
    }
}
