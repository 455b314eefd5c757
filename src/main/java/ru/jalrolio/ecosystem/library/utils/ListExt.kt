/*
 * Copy-on-change list helpers: when no element matches, the original list instance is returned
 * unchanged.
 */
package ru.jalrolio.ecosystem.library.utils

fun <T> List<T>.update(value: T, selector: (T) -> Boolean): List<T> {
    val index = indexOfFirst(selector)
    return if (index == -1) {
        this
    } else {
        // Only the first match is replaced.
        this.toMutableList().apply { set(index, value) }
    }
}

fun <T> List<T>.without(selector: (T) -> Boolean): List<T> {
    val value = this.firstOrNull(selector)
    return if (value == null) {
        this
    } else {
        this.toMutableList().apply { remove(value) }
    }
}
