/*
 * Bundles one contact entry: text fields as StringDesc, an image resource and a Coordinate; only
 * additionalNumber is optional and defaults to null.
 */
package ru.jalrolio.ecosystem.feature.profile.model

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.StringDesc

data class ContactInfo(
    val title: StringDesc,
    val address: StringDesc,
    val image: ImageResource,
    val mainNumber: StringDesc,
    val additionalNumber: StringDesc? = null,
    val coordinate: Coordinate,
    val correspondence: StringDesc,
    val email: StringDesc
)
