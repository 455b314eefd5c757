/*
 * Lists fifteen kinds of characteristic as enum constants; their declaration order sets each
 * ordinal and the order values() returns.
 */
package ru.jalrolio.ecosystem.library.entities.compare

enum class CompareCharacteristics {
    EnergyEfficiency,
    Fold,
    MountingWidth,
    DoubleGlazedWindowHeight,
    HeatTransferResistance,
    ColorWays,
    CombinationWidth,
    GasketMaterial,
    CellCount,
    GasketColor,
    SealingCircuitCount,
    DoubleGlazedWindowType,
    Section,
    Fittings,
    GlassUnit,
}
