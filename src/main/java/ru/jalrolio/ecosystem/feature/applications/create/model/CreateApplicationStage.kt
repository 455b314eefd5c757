/*
 * Orders the wizard's three steps, followed by a final SUCCESS state.
 */
package ru.jalrolio.ecosystem.feature.applications.create.model

enum class CreateApplicationStage {
    ONE,
    TWO,
    THREE,
    SUCCESS
}
