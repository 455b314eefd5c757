/*
 * Comparison table made of header entries plus rows of characteristic values.
 */
package ru.jalrolio.ecosystem.app.feature.compare

data class CompareInfo(
    val headers: List<CompareHeader>,
    val characteristics: List<CompareRow>
)
