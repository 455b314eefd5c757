package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * Empty action object: invoke returns Unit without touching any state.
 */
internal object AuthContentPreviewAction3 : () -> Unit {

    override fun invoke() = Unit
}
