/*
 * Click callback that asks the stage-two data holder to create a new construction.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class CreateConstructionClick(
    private val holder: StageTwoDataHolder,
) : () -> Unit {
    override fun invoke() {
        holder.createConstruction()
    }
}
