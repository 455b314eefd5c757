/*
 * Click callback that forwards an add-construction tap to the stage-two data holder's own handler.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class AddConstructionClick(
    private val holder: StageTwoDataHolder,
) : () -> Unit {
    override fun invoke() {
        holder.onAddConstructionClick()
    }
}
