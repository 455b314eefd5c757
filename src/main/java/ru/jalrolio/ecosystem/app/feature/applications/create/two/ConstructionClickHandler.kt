/*
 * Adapts a StageTwoDataHolder into an (Int) -> Unit callback that passes the clicked index
 * unchanged to onConstructionClick.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class ConstructionClickHandler(
    private val holder: StageTwoDataHolder
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        holder.onConstructionClick(index)
    }
}
