package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * String handler that does nothing; any input, including empty, is ignored.
 */
internal object AuthContentPreviewStringHandler3 : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
