package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

private class ShowDeleteDialogRef(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    ConstructionDetailsViewModel::class.java,
    "showDeleteDialog",
    "showDeleteDialog()V",
    0
), () -> Unit {
    /**
     * The receiver is cast here, so a receiver that is not a ConstructionDetailsViewModel throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as ConstructionDetailsViewModel).showDeleteDialog()
    }
}
