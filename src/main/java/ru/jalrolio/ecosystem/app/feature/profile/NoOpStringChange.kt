/*
 * A string change callback that discards its input and does nothing.
 */
package ru.jalrolio.ecosystem.app.feature.profile

internal object NoOpStringChange : (String) -> Unit {

    override fun invoke(value: String) = Unit
}
