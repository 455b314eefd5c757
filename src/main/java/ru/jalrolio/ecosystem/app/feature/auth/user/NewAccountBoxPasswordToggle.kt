package ru.jalrolio.ecosystem.app.feature.auth.user

import androidx.compose.runtime.MutableState

/**
 * Inverts the shared visibility Boolean on each call and draws nothing, so a caller must attach it
 * to a click.
 */
internal class NewAccountBoxPasswordToggle(private val passwordVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
