/*
 * Declares an empty view model with no state or actions.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.mvvm.viewmodel.ViewModel

class MeasurerViewModel : ViewModel()
