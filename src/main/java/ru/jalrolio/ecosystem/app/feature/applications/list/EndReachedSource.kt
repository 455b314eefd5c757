/*
 * Exposes a Compose Boolean state as a function that reads its current value.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.runtime.State

private class EndReachedSource(
    private val endReached: State<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = endReached.value
}
