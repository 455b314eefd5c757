/*
 * Wraps viewModel.routeToMarket in a remembered no-argument lambda that always passes
 * PlatformType.ANDROID, so callers never choose the platform.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel
import ru.jalrolio.ecosystem.library.entities.PlatformType

@Composable
internal fun rememberRouteToMarket(
    viewModel: ProfileViewModel
): () -> Unit = remember {
    {
        viewModel.routeToMarket(PlatformType.ANDROID)
    }
}
