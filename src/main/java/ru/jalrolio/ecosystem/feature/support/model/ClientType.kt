/*
 * Enumerates the two client kinds support code can distinguish.
 */
package ru.jalrolio.ecosystem.feature.support.model

enum class ClientType {
    B2B,
    B2C
}
