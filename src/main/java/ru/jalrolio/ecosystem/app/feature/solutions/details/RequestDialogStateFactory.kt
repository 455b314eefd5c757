/*
 * A singleton factory that creates a new observable Boolean state, starting at false, on each
 * call.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RequestDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
