/*
 * Carries one construction of a detailed application, with every property already stored as a
 * display string.
 */
package ru.jalrolio.ecosystem.feature.applications.detailed.model

data class ApplicationDetailedConstruction(
    val name: String,
    val description: String,
    val previewUrl: String,
    val size: String,
    val glassType: String,
    val section: String,
    val laminationName: String,
    val fittingColorName: String,
    val accessoryName: String
)
