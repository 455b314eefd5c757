/*
 * Immutable named map point; unlike DealerOffice, both coordinates here are non-null.
 */
package ru.jalrolio.ecosystem.library.entities.profile

data class DealerMarker(val latitude: Double, val longitude: Double, val name: String)
