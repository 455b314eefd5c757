package ru.jalrolio.ecosystem.app.feature.auth.user

/**
 * The two modes passed to changeAuthType by the sign-in and sign-up actions.
 */
enum class AuthType {

    SIGN_IN,
    SIGN_UP
}
