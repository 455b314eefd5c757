/*
 * Two comparison modes, solutions or sections; ordinals follow declaration order.
 */
package ru.jalrolio.ecosystem.library.entities.compare

enum class CompareType {
    SOLUTIONS,
    SECTIONS
}
