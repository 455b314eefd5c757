/*
 * Renders only the eye icon, with no click handling, picking ic_eye when the shared state is true
 * and ic_eye_off when false.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue

internal class NewAccountBoxPasswordIcon(private val passwordVisible: MutableState<Boolean>) {

    /**
     * Reading the state here redraws the icon whenever this MutableState is flipped elsewhere.
     */
    @Composable
    operator fun invoke() = Icon(
        painter = painterResource(if (passwordVisible.value) R.drawable.ic_eye else R.drawable.ic_eye_off),
        contentDescription = null,
        tint = darkBlue
    )
}
