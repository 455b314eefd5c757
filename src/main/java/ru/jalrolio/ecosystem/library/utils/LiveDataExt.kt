/*
 * Reads the current value, applies action to it, and stores the result back.
 */
package ru.jalrolio.ecosystem.library.utils

import dev.icerock.moko.mvvm.livedata.MutableLiveData

fun <T> MutableLiveData<T>.update(action: (T) -> T) {
    val previous = value
    val new = action(previous)
    value = new
}
