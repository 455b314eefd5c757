package ru.jalrolio.ecosystem.app.feature.applications.details

/**
 * Tap callback with an empty body; calling it changes nothing.
 */
private object DetailsNoOpTap : () -> Unit {

    override fun invoke() {
    }
}
