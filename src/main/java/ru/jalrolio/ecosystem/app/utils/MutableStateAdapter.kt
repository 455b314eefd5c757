/*
 * Presents a read-only State plus a setter as a MutableState. Reads return the state's value, so a
 * write shows up only after the source updates.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MutableStateAdapter<T>(
    private val state: State<T>,
    private val mutate: (T) -> Unit
) : MutableState<T> {

    override var value: T
        get() = state.value
        set(value) = mutate(value)

    override fun component1(): T = state.value
    override fun component2(): (T) -> Unit = { value -> this.value = value }
}
