/*
 * A callable that first clears the request view model and only then runs the supplied dialog close
 * action.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import ru.jalrolio.ecosystem.feature.support.presentation.RequestViewModel

internal class ClearAndClose(
    private val viewModel: RequestViewModel,
    private val dialogClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.clear()
        dialogClose()
    }
}
