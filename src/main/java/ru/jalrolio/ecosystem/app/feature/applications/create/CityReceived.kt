/*
 * Callback for a city lookup: a non-null city is written into the view model's stage-one data, and
 * the location loading flag is lowered in both cases, so a null result still ends the loading
 * state.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

internal class CityReceived(
    private val viewModel: CreateApplicationViewModel,
    private val locationLoading: MutableState<Boolean>,
) : (String?) -> Unit {
    override fun invoke(city: String?) {
        city?.let { viewModel.stageOneDH.setCity(it) }
        locationLoading.value = false
    }
}
