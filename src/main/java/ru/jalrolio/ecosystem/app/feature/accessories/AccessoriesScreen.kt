/*
 * Defines the accessories navigation screen, with the bottom menu hidden and a placeholder as its
 * body. The screen gets its view model from the app-wide factory and observes the view model's
 * menu as Compose state. That menu goes to the toolbar, whose back click navigates up and whose
 * menu item clicks are handed to navigateFromMenu together with this screen's NavController.
 */
package ru.jalrolio.ecosystem.app.feature.accessories

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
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
import ru.jalrolio.ecosystem.feature.accessories.presentation.AccessoriesViewModel

object AccessoriesScreen: Screen {

    override val screenName: String = defaultScreenName()

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // The factory lambda runs only when the current ViewModelStoreOwner holds no
        // AccessoriesViewModel yet, so recompositions reuse one instance.
        val viewModel = viewModel<AccessoriesViewModel> {
            AppComponent.factory.accessoriesFactory.createAccessoriesViewModel()
        }

        // Delegating through observeAsState recomposes the toolbar whenever the menu LiveData
        // emits a new value.
        val menu by viewModel.menu.observeAsState()

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { topItems, index, item ->
                        navController.navigateFromMenu(topItems, index, item)
                    },
                )
            },
            content = { StubContent(Modifier.fillMaxSize()) },
        )
    }

}
