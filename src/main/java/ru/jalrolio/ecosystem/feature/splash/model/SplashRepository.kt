/*
 * Declares one read-only authorization flag for the splash screen.
 */
package ru.jalrolio.ecosystem.feature.splash.model

interface SplashRepository {

    val isAuthorized: Boolean
}
