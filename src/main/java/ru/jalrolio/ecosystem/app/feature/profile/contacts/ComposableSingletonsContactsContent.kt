package ru.jalrolio.ecosystem.app.feature.profile.contacts

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.feature.profile.model.ContactInfo
import ru.jalrolio.ecosystem.feature.profile.model.Coordinate

/**
 * Holds a ContactItem built from fixed text and ImageResource(0) as the map, so it renders without
 * a view model. showDivider is false because the item stands alone.
 */
internal object ComposableSingletonsContactsContent {

    // Contact item filled with placeholder data
    @JvmField
    val lambda1: @Composable () -> Unit =
        {
            ContactItem(
                it =
                    ContactInfo(
                        companyName = "title".desc(),
                        address = "address".desc(),
                        map = ImageResource(0),
                        phoneOffices = "mainNumber".desc(),
                        multiChannelPhone = "additionalNumber".desc(),
                        coordinates =
                            Coordinate(
                                latitude = "12.123123".desc(),
                                longitude = "12.123123".desc(),
                            ),
                        correspondenceAddress = "correspondence".desc(),
                        profileEmail = "email".desc(),
                    ),
                showDivider = false,
            )
        }
}
