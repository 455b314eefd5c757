package ru.jalrolio.ecosystem.app.feature.profile.contacts

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.feature.profile.model.ContactInfo
import ru.jalrolio.ecosystem.feature.profile.model.Coordinate

/**
 * Holds a ContactItem built from fixed text and ImageResource(0) as the map, so it renders without
 * a view model. It starts collapsed, so the map (resource 0) is not drawn.
 */
internal object ComposableSingletonsContactsContent {

    // Contact item filled with placeholder data
    @JvmField
    val lambda1: @Composable () -> Unit =
        {
            ContactItem(
                info =
                    ContactInfo(
                        title = "title".desc(),
                        address = "address".desc(),
                        image = ImageResource(0),
                        mainNumber = "mainNumber".desc(),
                        additionalNumber = "additionalNumber".desc(),
                        coordinate =
                            Coordinate(
                                latitude = "12.123123".desc(),
                                longitude = "12.123123".desc(),
                            ),
                        correspondence = "correspondence".desc(),
                        email = "email".desc(),
                    ),
                isStartExpanded = false,
            )
        }
}
