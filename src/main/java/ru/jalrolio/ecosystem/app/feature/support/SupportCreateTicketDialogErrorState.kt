/*
 * Creates fresh Compose state for the create-ticket dialog's current error, starting as null until
 * an error is recorded.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import ru.jalrolio.ecosystem.library.utils.ErrorState

private object SupportCreateTicketDialogErrorState : () -> MutableState<ErrorState?> {
    override fun invoke(): MutableState<ErrorState?> = mutableStateOf(value = null)
}
