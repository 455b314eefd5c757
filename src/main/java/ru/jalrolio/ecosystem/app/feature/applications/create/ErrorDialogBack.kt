/*
 * Back action for the error dialog: it hides the dialog first, then lets the view model handle the
 * back click.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

private class ErrorDialogBack(
    private val viewModel: CreateApplicationViewModel,
    private val errorDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        errorDialogShow.value = false
        viewModel.onBackClick()
    }
}
