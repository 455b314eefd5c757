/*
 * Creates Compose state flagging whether the error dialog is shown, starting false so nothing
 * appears initially.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SupportCreateTicketDialogIsErrorDialogShowState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
