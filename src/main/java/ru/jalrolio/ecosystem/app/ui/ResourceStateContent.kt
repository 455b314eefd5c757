/*
 * Turns a moko-mvvm ResourceState into Compose UI: loading shows the shared loader, success passes
 * the data to the caller's lambda, failure shows ErrorContent and empty shows an empty view. The
 * three overloads differ only in how the empty view is supplied and in the B2B loading case.
 */
package ru.jalrolio.ecosystem.app.ui

import androidx.compose.runtime.Composable
import dev.icerock.moko.mvvm.ResourceState
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataContent
import ru.jalrolio.ecosystem.app.ui.kit.ErrorContent
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * Empty draws from the config, so a null config draws nothing, as does a Failed state whose error
 * is null.
 */
@Composable
fun <T> ResourceContent(
    state: ResourceState<T, ErrorState>,
    emptyDataConfig: EmptyDataConfig?,
    success: @Composable (T) -> Unit,
) {
    when (state) {
        is ResourceState.Loading -> LoadingContent()
        is ResourceState.Success -> success(state.data)
        is ResourceState.Failed -> state.error?.let { ErrorContent(errorState = it) }
        is ResourceState.Empty -> emptyDataConfig?.let { EmptyDataContent(it) }
    }
}

/**
 * The caller supplies the whole empty content as a composable instead of a config.
 */
@Composable
fun <T> ResourceContent(
    state: ResourceState<T, ErrorState>,
    empty: @Composable () -> Unit,
    success: @Composable (T) -> Unit,
) {
    when (state) {
        is ResourceState.Loading -> LoadingContent()
        is ResourceState.Success -> success(state.data)
        is ResourceState.Failed -> state.error?.let { ErrorContent(errorState = it) }
        is ResourceState.Empty -> empty()
    }
}

/**
 * The success lambda takes T? because it is also called with null while a B2B user's data is
 * loading, so it must handle missing data.
 */
@Composable
fun <T> ApplicationsResourceContent(
    isB2BUser: Boolean,
    state: ResourceState<T?, ErrorState>,
    empty: @Composable () -> Unit,
    success: @Composable (T?) -> Unit,
) {
    when (state) {
        is ResourceState.Loading -> {
            // B2B users get the success content with no data instead of a loader
            if (!isB2BUser) {
                LoadingContent()
            } else {
                success(null)
            }
        }
        is ResourceState.Success -> success(state.data)
        is ResourceState.Failed -> state.error?.let { ErrorContent(errorState = it) }
        is ResourceState.Empty -> empty()
    }
}
