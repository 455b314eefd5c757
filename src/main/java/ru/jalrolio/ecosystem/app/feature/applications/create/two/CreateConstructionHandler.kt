/*
 * Turns a StageTwoDataHolder into a no-argument callback whose every invocation simply calls
 * createConstruction.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class CreateConstructionHandler(
    private val holder: StageTwoDataHolder
) : () -> Unit {

    override fun invoke() {
        holder.createConstruction()
    }
}
