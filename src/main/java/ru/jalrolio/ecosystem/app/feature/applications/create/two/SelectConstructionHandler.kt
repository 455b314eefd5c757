/*
 * Exposes StageTwoDataHolder.selectConstruction as a () -> Unit callback, holding no state beyond
 * the holder reference.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class SelectConstructionHandler(val holder: StageTwoDataHolder) : () -> Unit {

    override fun invoke() {
        holder.selectConstruction()
    }
}
