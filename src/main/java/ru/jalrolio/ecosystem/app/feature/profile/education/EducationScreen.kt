/*
 * Defines the education destination, whose bottom menu is hidden. Its content obtains an education
 * view model from the app component's profile factory and observes the view model's menu and auth
 * status as Compose state. Both values feed a toolbar whose item clicks navigate through the
 * shared menu helper, while the body shows only the stub placeholder lambda.
 */
package ru.jalrolio.ecosystem.app.feature.profile.education

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NamedNavArgument
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.profile.presentation.EducationViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

object EducationScreen : Screen {

    override val screenName = defaultScreenName(this)

    /**
     * Delegates to the Screen default, so this destination declares no navigation arguments beyond
     * it.
     */
    override val navArgs: List<NamedNavArgument>
        get() = super.navArgs

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The factory lambda runs only when no view model exists yet for this owner, so the
        // instance survives recomposition.
        val viewModel: EducationViewModel = viewModel {
            AppComponent.factory.profileFactory.createEducationViewModel()
        }
        val menu by viewModel.menu.observeAsState()
        val authStatus by viewModel.authStatus.observeAsState()
        // Any auth status other than NOT_AUTHORIZED is passed to the menu navigation as
        // authorized.
        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onMenuItemClick = { menuItems, id, item ->
                        navController.navigateFromMenu(
                            menuItems = menuItems,
                            index = id,
                            item = item,
                            isAuthorized = authStatus != UserAuthStatus.NOT_AUTHORIZED,
                        )
                    },
                )
            },
            content = educationStubContent,
        )
    }
}
