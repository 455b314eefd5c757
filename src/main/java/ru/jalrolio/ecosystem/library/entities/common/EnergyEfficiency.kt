/*
 * Enumerates energy classes from A+++ down to D in that order, so ordinals run 0 to 6.
 */
package ru.jalrolio.ecosystem.library.entities.common

enum class EnergyEfficiency(val string: String) {
    A3plus("A+++"),
    A2plus("A++"),
    Aplus("A+"),
    A("A"),
    B("B"),
    C("C"),
    D("D");

    /**
     * Returns the label, so A2plus prints as "A++" rather than its constant name.
     */
    override fun toString(): String {
        return string
    }
}
