/*
 * Keeps draft constructions apart from the other constructions in two lists.
 */
package ru.jalrolio.ecosystem.feature.calculator.model

data class ConstructionList(
    val drafts: List<Construction>,
    val constructions: List<Construction>
)
