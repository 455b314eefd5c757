/*
 * Wraps a StageTwoDataHolder as a no-argument callback; each call forwards to its
 * onAddConstructionClick.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

private class AddConstructionHandler(val holder: StageTwoDataHolder) : () -> Unit {

    override fun invoke() {
        holder.onAddConstructionClick()
    }
}
