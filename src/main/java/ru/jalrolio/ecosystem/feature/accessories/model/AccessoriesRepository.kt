/*
 * Supplies the Menu that the accessories view model loads.
 */
package ru.jalrolio.ecosystem.feature.accessories.model

import ru.jalrolio.ecosystem.library.entities.Menu

interface AccessoriesRepository {

    fun getMenu(): Menu
}
