/*
 * Back action for the error dialog; the show flag is cleared before the view model's onBackClick
 * runs, so the dialog is already hidden whatever that call does next.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.compose.runtime.MutableState

import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel

private class ErrorDialogBackSecond(
    private val viewModel: CreateApplicationViewModel,
    private val errorDialogShow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        errorDialogShow.value = false
        viewModel.onBackClick()
    }
}
