/*
 * Enumerates the three connection options sent with a new application.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

enum class ConnectionType {
    PHONE,
    EMAIL,
    BOTH
}
