/*
 * Keeps the repository, strings and exception handler shared by compare screens, and builds a new
 * CompareViewModel on each call with the requested CompareType.
 */
package ru.jalrolio.ecosystem.feature.compare.di

import ru.jalrolio.ecosystem.feature.compare.model.CompareRepository
import ru.jalrolio.ecosystem.feature.compare.presentation.CompareStrings
import ru.jalrolio.ecosystem.feature.compare.presentation.CompareViewModel
import ru.jalrolio.ecosystem.library.entities.compare.CompareType
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class CompareFactory(
    private val repository: CompareRepository,
    private val strings: CompareStrings,

    private val exceptionHandler: ExceptionHandler,
) {

    fun createCompareViewModel(
        compareType: CompareType,
    ): CompareViewModel {
        // The arguments are positional, so their order must match the CompareViewModel
        // constructor: handler, repository, strings, then type.
        return CompareViewModel(
            exceptionHandler,
            repository,
            strings,
            compareType,
        )
    }
}
