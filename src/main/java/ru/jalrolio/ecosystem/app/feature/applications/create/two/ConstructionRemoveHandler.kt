/*
 * Adapts a StageTwoDataHolder into an (Int, String) -> Unit callback that hands id and
 * windowTypeId, unchanged and in order, to onRemoveConstructionClick.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class ConstructionRemoveHandler(
    val holder: StageTwoDataHolder
) : (Int, String) -> Unit {

    override fun invoke(
        id: Int,
        windowTypeId: String
    ) {
        holder.onRemoveConstructionClick(
            id,
            windowTypeId
        )
    }
}
