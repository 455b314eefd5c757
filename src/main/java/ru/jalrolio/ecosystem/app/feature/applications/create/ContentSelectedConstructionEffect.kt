package ru.jalrolio.ecosystem.app.feature.applications.create

import android.os.Bundle

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

// Adds a construction picked on another screen only once, then clears the passed arguments.
internal fun applySelectedConstruction(
    selectedValue: Int,
    viewModel: CreateApplicationViewModel,
    args: Bundle?,
) {
    // Zero means nothing was picked; a value equal to lastSelectedID was already added, so repeats
    // are skipped.
    if (selectedValue != 0 && selectedValue != viewModel.stageTwoDH.lastSelectedID) {
        viewModel.stageTwoDH.lastSelectedID = selectedValue
        viewModel.stageTwoDH.onConstructionAdded(selectedValue)
        args?.clear()
    }
}
