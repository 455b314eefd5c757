/*
 * Shows a navigation screen with a toolbar, driven by a view model's menu and auth status, over
 * placeholder content. Content gets the view model from the app-wide factory and observes its two
 * live values as Compose state. Back clicks go to navigateUp, and menu item clicks go to
 * navigateFromMenu along with an authorization flag.
 */
package ru.jalrolio.ecosystem.app.feature.profile.windows

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.kit.StubContent
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.profile.presentation.WindowsViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

object MyWindowsScreen : Screen {
    /**
     * The bottom menu is hidden whenever this screen is shown.
     */
    override fun bottomMenuConfig() = BottomMenuConfig.Hidden

    override val screenName: String = defaultScreenName()

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The initializer runs only when this owner has no stored WindowsViewModel, so
        // recompositions reuse one instance.
        val viewModel: WindowsViewModel = viewModel(factory = viewModelFactory {
            initializer { AppComponent.factory.profileFactory.createMyWindowsViewModel() }
        })
        // Each change to these observed values triggers recomposition of the toolbar.
        val menuState by viewModel.menu.observeAsState()
        val authStatus by viewModel.authStatus.observeAsState()
        // The menu click lambda reads authStatus when clicked, so any status except NOT_AUTHORIZED
        // is passed as authorized.
        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menuState,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { menu, index, item ->
                        navController.navigateFromMenu(
                            menu,
                            index,
                            item,
                            isAuthorized = authStatus != UserAuthStatus.NOT_AUTHORIZED
                        )
                    }
                )
            },
            content = {
                StubContent(modifier = Modifier.fillMaxSize())
            }
        )
    }
}
