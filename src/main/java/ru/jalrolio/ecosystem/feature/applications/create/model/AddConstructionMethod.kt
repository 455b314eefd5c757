/*
 * Names the two choices for adding a construction to an application.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

enum class AddConstructionMethod {
    SAVED_CONSTRUCTION,
    CREATE_CONSTRUCTION,
}
