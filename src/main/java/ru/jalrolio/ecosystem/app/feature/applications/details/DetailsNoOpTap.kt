/*
 * Singleton callback whose invocation has no effect, for taps needing no handling.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

internal object DetailsNoOpTap : () -> Unit {

    override fun invoke() {
    }
}
