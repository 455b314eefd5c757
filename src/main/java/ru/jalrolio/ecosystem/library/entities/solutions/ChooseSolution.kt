/*
 * Wraps a Solution with a selection flag; changing selection requires copy().
 */
package ru.jalrolio.ecosystem.library.entities.solutions

data class ChooseSolution(
    val solution: Solution,
    val isSelected: Boolean,
)
