/*
 * Callback that asks a view model, held as an untyped receiver, to show the delete dialog.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class ShowDeleteDialogRef(
    private val receiver: Any,
) : () -> Unit {
    /**
     * The receiver is cast on every call, so a receiver that is not a ConstructionDetailsViewModel
     * throws ClassCastException here.
     */
    override fun invoke() {
        (receiver as ConstructionDetailsViewModel).showDeleteDialog()
    }
}
