// Stand-in for moko-mvvm's flow-compose (not served here): a view model's one-off actions handled in Compose.
package dev.icerock.moko.mvvm.flow.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Collects the flow while the caller stays in the composition, handing each action to the latest [onEach]. */
@Composable
fun <T> Flow<T>.observeAsActions(onEach: (T) -> Unit) {
    val handler by rememberUpdatedState(onEach)
    LaunchedEffect(this) { collect { handler(it) } }
}
