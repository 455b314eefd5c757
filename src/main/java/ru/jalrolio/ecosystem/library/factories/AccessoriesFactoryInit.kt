/*
 * Builds the accessories feature factory by adapting the shared menu repository to the feature's
 * own AccessoriesRepository interface, so the feature asks only for its menu.
 */
package ru.jalrolio.ecosystem.library.factories

import ru.jalrolio.ecosystem.feature.accessories.di.AccessoriesFactory
import ru.jalrolio.ecosystem.feature.accessories.model.AccessoriesRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.repositories.MenuDomainRepository

fun createAccessoriesFactory(
    menuRepository: MenuDomainRepository
): AccessoriesFactory {
    val repository = object : AccessoriesRepository {
        override fun getMenu(): Menu {
            // Each call asks the menu repository again for the Accessories screen, since this
            // object keeps no state of its own.
            return menuRepository.getMenu(Screen.Accessories)
        }
    }

    return AccessoriesFactory(repository)
}
