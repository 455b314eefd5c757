/*
 * Three authorization states: AUTHORIZED_USER, NOT_AUTHORIZED and AUTHORIZED_PARTNER.
 */
package ru.jalrolio.ecosystem.library.entities

enum class UserAuthStatus {
    AUTHORIZED_USER, NOT_AUTHORIZED, AUTHORIZED_PARTNER
}
