/*
 * Office record with one address, email and website, but a list of phone strings.
 */
package ru.jalrolio.ecosystem.library.entities.profile

data class DealerOffice(
    val id: Int,
    val address: String,
    val phone: List<String>,
    val email: String,
    val website: String,
    val latitude: Double?,
    val longitude: Double?,
)
