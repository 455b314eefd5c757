/*
 * Adds every id from an array to stage two, with duplicates collapsed first: [4, 4, 7] makes two
 * calls, for 4 and then for 7.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

internal class ConstructionIdsAddedHandler(
    private val viewModel: CreateApplicationViewModel,
) : (IntArray) -> Unit {
    override fun invoke(ids: IntArray) {
        ids.toSet().forEach { id ->
            viewModel.stageTwoDH.onConstructionAdded(id)
        }
    }
}
