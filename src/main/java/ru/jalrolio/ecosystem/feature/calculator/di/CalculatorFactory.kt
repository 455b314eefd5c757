/*
 * Builds the calculator feature's view models from one exception handler, repository and string
 * set supplied when the factory is created. Each create call returns a new instance. Only the
 * details view model takes a per-call argument, and the measurer view model is built with none of
 * the factory's dependencies.
 */
package ru.jalrolio.ecosystem.feature.calculator.di

import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionStrings
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionTypesViewModel
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionsViewModel
import ru.jalrolio.ecosystem.feature.calculator.presentation.MeasurerViewModel
import ru.jalrolio.ecosystem.feature.calculator.presentation.SavedConstructionsViewModel
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

/**
 * Holds the dependencies passed on to the view models it creates, so those view models share the
 * same repository instance.
 */
class CalculatorFactory(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CalculatorRepository,
    private val strings: ConstructionStrings,
) {
    fun createConstructionsViewModel(): ConstructionsViewModel {
        return ConstructionsViewModel(exceptionHandler, repository)
    }

    /**
     * screenType is passed through unchanged, so the same class is built for whichever
     * ConstructionDetailsType the caller picks.
     */
    fun createConstructionDetailsViewModel(screenType: ConstructionDetailsType): ConstructionDetailsViewModel {
        return ConstructionDetailsViewModel(exceptionHandler, repository, strings, screenType)
    }

    fun createConstructionTypesViewModel(): ConstructionTypesViewModel {
        return ConstructionTypesViewModel(exceptionHandler, repository)
    }

    fun createSavedConstructionsViewModel(): SavedConstructionsViewModel {
        return SavedConstructionsViewModel(exceptionHandler, repository, strings)
    }

    fun createMeasurerViewModel(): MeasurerViewModel {
        return MeasurerViewModel()
    }
}
