/*
 * Names four construction states; no transitions between them are defined here.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

enum class ConstructionStatus {
    SAVED, DRAFT, CREATE, ADDING
}
