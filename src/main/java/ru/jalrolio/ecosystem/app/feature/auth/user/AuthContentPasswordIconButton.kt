/*
 * Draws a clickable eye icon that inverts a shared Boolean on each tap and shows an open or
 * crossed eye to match.
 */
package ru.jalrolio.ecosystem.app.feature.auth.user

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue

internal class AuthContentPasswordIconButton(private val passwordVisible: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { passwordVisible.value = !passwordVisible.value }
        ) {
            // Reading passwordVisible.value here ties recomposition to the state, so after a tap
            // true shows ic_eye and false shows ic_eye_off.
            Icon(
                painter = painterResource(if (passwordVisible.value) R.drawable.ic_eye else R.drawable.ic_eye_off),
                contentDescription = null,
                tint = darkBlue
            )
        }
    }
}
