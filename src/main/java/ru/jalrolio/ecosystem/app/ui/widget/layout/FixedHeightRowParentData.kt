/*
 * Holds one child's row weight; zero means no weight was set.
 */
package ru.jalrolio.ecosystem.app.ui.widget.layout

internal data class FixedHeightRowParentData(var weight: Float = 0f)
