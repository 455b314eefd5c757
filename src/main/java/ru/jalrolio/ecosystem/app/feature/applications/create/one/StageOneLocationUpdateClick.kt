/*
 * Click handler that forwards an update-location request to the data holder unless a location load
 * is already underway.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageOneDataHolder

internal class StageOneLocationUpdateClick(
    private val isLocationLoading: Boolean,
    private val dataHolder: StageOneDataHolder
) : () -> Unit {
    override fun invoke() {
        // The loading flag is fixed at construction, so only a new instance reflects a change in
        // loading state.
        if (isLocationLoading.not()) dataHolder.onUpdateLocationClick()
    }
}
