/*
 * Builds an AccessoriesViewModel on each call, passing every one of them the same repository this
 * factory was given.
 */
package ru.jalrolio.ecosystem.feature.accessories.di

import ru.jalrolio.ecosystem.feature.accessories.model.AccessoriesRepository
import ru.jalrolio.ecosystem.feature.accessories.presentation.AccessoriesViewModel

class AccessoriesFactory(private val repository: AccessoriesRepository) {

    fun createAccessoriesViewModel(): AccessoriesViewModel {
        return AccessoriesViewModel(repository)
    }
}
