// Stand-in for moko-mvvm's livedata-compose (not served here): a moko LiveData read as Compose State.
package dev.icerock.moko.mvvm.livedata.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import dev.icerock.moko.mvvm.livedata.LiveData

/** The state holds the LiveData's value and follows it while the caller stays in the composition. */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val observer: (T) -> Unit = { state.value = it }
        addObserver(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
