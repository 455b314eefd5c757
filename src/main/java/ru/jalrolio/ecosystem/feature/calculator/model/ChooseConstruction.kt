/*
 * Pairs a construction with a flag marking it as selected.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

data class ChooseConstruction(
    val construction: Construction,
    val isSelected: Boolean,
)
