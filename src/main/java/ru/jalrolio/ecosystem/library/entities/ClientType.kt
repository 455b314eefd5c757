/*
 * Two-valued enum sorting clients into the B2B and B2C kinds.
 */
package ru.jalrolio.ecosystem.library.entities

enum class ClientType {
    B2B, B2C
}
