package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * Takes an AuthType and ignores it, so calls have no effect.
 */
internal object AuthContentPreviewAuthTypeHandler : (AuthType) -> Unit {

    override fun invoke(it: AuthType) = Unit
}
