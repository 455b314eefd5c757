/*
 * Holds an application's partner name, contact data and contract as strings.
 */
package ru.jalrolio.ecosystem.feature.applications.detailed.model

data class PartnerInfo(
    val name: String,
    val phone: String,
    val email: String,
    val contract: String
)
