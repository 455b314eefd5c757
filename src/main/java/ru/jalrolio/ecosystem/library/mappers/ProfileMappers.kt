/*
 * Converts Customer and PartnerUser into UserData, replacing missing text with empty strings.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.Customer
import dev.icerock.moko.network.generated.models.PartnerUser
import ru.jalrolio.ecosystem.library.entities.profile.UserData

fun Customer.toEntity(): UserData =
    UserData(
        name = name ?: "",
        phone = phone ?: "",
        email = email,
        location = location ?: ""
    )

/**
 * Partner users always get an empty phone, and their location comes from city.
 */
fun PartnerUser.toEntity(): UserData =
    UserData(
        name = name ?: "",
        phone = "",
        email = email ?: "",
        location = city ?: ""
    )
