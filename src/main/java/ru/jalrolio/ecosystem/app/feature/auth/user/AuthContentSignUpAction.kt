package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * Switches the mode to SIGN_UP through the injected callback, then runs clearData afterwards.
 */
internal class AuthContentSignUpAction(
    private val changeAuthType: (AuthType) -> Unit,
    private val clearData: () -> Unit
) : () -> Unit {

    override fun invoke() {
        changeAuthType(AuthType.SIGN_UP)
        clearData()
    }
}
