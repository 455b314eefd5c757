/*
 * One table row: a characteristic name with its list of value strings.
 */
package ru.jalrolio.ecosystem.app.feature.compare

data class CompareRow(
    val name: String,
    val values: List<String>
)
