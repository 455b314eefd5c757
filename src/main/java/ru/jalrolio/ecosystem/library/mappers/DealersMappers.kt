/*
 * Groups city offices by dealer name into lists of DealerOffice.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.CityOffice
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice

fun List<CityOffice>.toDealerList(): Map<String, MutableList<DealerOffice>> {
    // mutableMapOf keeps insertion order, so for offices A1, B1, A2 the result is {A: [A1, A2], B:
    // [B1]}. Empty input gives an empty map.
    val dealers = mutableMapOf<String, MutableList<DealerOffice>>()
    forEach { dealer ->
        val item = DealerOffice(
            id = dealer.id,
            address = dealer.address,
            phone = dealer.phone,
            email = dealer.email,
            website = dealer.site,
            latitude = dealer.coordinate.lat,
            longitude = dealer.coordinate.lon
        )
        if (dealers.keys.contains(dealer.name)) {
            dealers[dealer.name]?.add(item)
        } else {
            dealers[dealer.name] = mutableListOf(item)
        }
    }
    return dealers
}
