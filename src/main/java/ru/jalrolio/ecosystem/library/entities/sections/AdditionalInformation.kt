/*
 * Enumerates nine fixed categories; declaration order fixes each constant's ordinal value.
 */
package ru.jalrolio.ecosystem.library.entities.sections

enum class AdditionalInformation {
    ProfileSystem,
    Functionality,
    Scope,
    Accessories,
    HeatTransferResistanceDescription,
    Seals,
    GlassUnit,
    Fittings,
    Sprats,
}
