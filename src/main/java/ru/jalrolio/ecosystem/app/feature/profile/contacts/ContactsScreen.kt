/*
 * Shows the contacts screen. It gets a ContactsViewModel from the app's profile factory and reads
 * its state, menu and auth status as Compose state. It then draws a toolbar and a content area.
 * Back navigates up, and menu clicks go through navigateFromMenu. The content hands the state to
 * ResourceContent, which renders ContactsContent on success.
 */
package ru.jalrolio.ecosystem.app.feature.profile.contacts

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.feature.profile.presentation.ContactsViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

object ContactsScreen : Screen {

    override val screenName = defaultScreenName(this)

    /**
     * The bottom menu is hidden while this screen is shown.
     */
    override fun bottomMenuConfig() = BottomMenuConfig.Hidden

    @Composable
    override fun Content(
        navController: NavController,
        bundle: Bundle?,
    ) {
        // The initializer runs only when the current ViewModelStoreOwner has no ContactsViewModel
        // yet, so the factory is not called again on recomposition.
        val viewModel = viewModel<ContactsViewModel>(
            factory = viewModelFactory {
                initializer {
                    AppComponent.factory.profileFactory.createContactsViewModel()
                }
            }
        )
        // observeAsState turns each LiveData into Compose state, so every new value recomposes the
        // toolbar or the content that reads it.
        val state by viewModel.state.observeAsState()
        val menu by viewModel.menu.observeAsState()
        // Used only for menu navigation: any status other than NOT_AUTHORIZED is passed as
        // authorized.
        val status by viewModel.authStatus.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { menuItems, index, item ->
                        navController.navigateFromMenu(
                            menuItems = menuItems,
                            index = index,
                            item = item,
                            isAuthorized = status != UserAuthStatus.NOT_AUTHORIZED
                        )
                    }
                )
            },
            content = {
                ResourceContent(
                    state = state,
                    emptyDataConfig = null,
                    success = { ContactsContent(contacts = it) }
                )
            }
        )
    }
}
