/*
 * Wraps viewModel.routeToPartnerSingIn in a no-argument lambda built on first composition and
 * reused after that.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

@Composable
internal fun rememberRouteToPartnerSingIn(
    viewModel: ProfileViewModel
): () -> Unit = remember {
    {
        viewModel.routeToPartnerSingIn()
    }
}
