/*
 * Two application kinds; a when expression covering both needs no else branch.
 */
package ru.jalrolio.ecosystem.library.entities.applications

enum class ApplicationType {
    MANUFACTURING,
    MAINTENANCE
}
