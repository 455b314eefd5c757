package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * Switches the mode to SIGN_IN through the injected callback, then runs clearData afterwards.
 */
internal class AuthContentSignInAction(
    private val changeAuthType: (AuthType) -> Unit,
    private val clearData: () -> Unit
) : () -> Unit {

    override fun invoke() {
        changeAuthType(AuthType.SIGN_IN)
        clearData()
    }
}
