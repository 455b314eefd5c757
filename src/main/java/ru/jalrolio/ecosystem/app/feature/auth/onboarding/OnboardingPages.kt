/*
 * Lists the onboarding pager pages, whose ordinals serve as page indices.
 */
package ru.jalrolio.ecosystem.app.feature.auth.onboarding

/**
 * Страницы онбординга
 */
enum class OnboardingPages {
    FIRST,
    SECOND,
}
