/*
 * Shared stateless () -> Unit that does nothing, for click slots needing no action.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

internal object DetailsNoOpClick : () -> Unit {

    override fun invoke() {
    }
}
