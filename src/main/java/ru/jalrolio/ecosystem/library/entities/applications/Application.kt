/*
 * Immutable application record: equality compares all seven fields, and only city may be null.
 */
package ru.jalrolio.ecosystem.library.entities.applications

data class Application(
    val id: Int,
    val status: ApplicationStatus,
    val city: String?,
    val type: ApplicationType,
    val partner: String,
    val contract: String,
    val createdAt: String
)
