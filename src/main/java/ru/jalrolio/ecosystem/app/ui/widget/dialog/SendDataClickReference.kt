/*
 * A callable that forwards each invocation to the view model's send-data click handler and holds
 * no state of its own.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import ru.jalrolio.ecosystem.feature.support.presentation.RequestViewModel

internal class SendDataClickReference(
    private val viewModel: RequestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSendDataClick()
    }
}
