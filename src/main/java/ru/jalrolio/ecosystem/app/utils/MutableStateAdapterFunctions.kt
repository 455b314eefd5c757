/*
 * Exposes a moko MutableLiveData to Compose as a MutableState. The observed value is read, and
 * assignments are written back into the LiveData.
 */
@file:JvmName("MutableStateAdapterKt")

package ru.jalrolio.ecosystem.app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.compose.observeAsState

@Composable
fun <T> MutableLiveData<T>.observeAsMutableState(): MutableState<T> {
    val state = this.observeAsState()
    return MutableStateAdapter(state) { newValue ->
        value = newValue
    }
}
