/*
 * Renders one expandable dealer entry. A header row shows the dealer name and an office-count
 * badge, and tapping it reveals that dealer's offices. Each office is a `PointItem` whose own
 * header reveals its phone, mail and site lines, each drawn by `ContactInfo`. Open or closed state
 * is kept separately in every `DealerItem` and `PointItem` through `rememberSaveable`, so each one
 * toggles on its own and keeps its state across activity recreation. The only event passed to the
 * caller is an office tap, which is reported by the office's id through `onOfficeClick`.
 */
package ru.jalrolio.ecosystem.app.feature.profile.dealers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.locationColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice

@Composable
fun DealerItem(
    name: String,
    offices: List<DealerOffice>,
    onOfficeClick: (id: Int) -> Unit
) {
    // Starts collapsed. Saved state is tied to this call's position in the composition, so each
    // dealer keeps its own flag.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    val icon = if (isExpanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown

    // The whole header row is the toggle target, so a tap on the name, the arrow or the badge
    // opens or closes the office list.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { isExpanded = !isExpanded },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(vekaBlue),
            modifier = Modifier.size(32.dp)
        )
        Text(
            text = name,
            color = darkBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = VekaCera.fontFamily,
            modifier = Modifier.padding(14.dp)
        )
        // The weighted spacer takes all leftover width, which pushes the count badge to the right
        // edge however long the name is.
        Spacer(modifier = Modifier.weight(1f))
        // Background and clip use the same 16dp shape, so the badge fill and its content share the
        // rounded outline.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .background(
                    color = locationColor,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_geolocation),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.padding(8.dp)
            )
            // Shows the number of offices. An empty list still shows a badge reading 0, and
            // expanding it then reveals nothing.
            Text(
                text = offices.size.toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = VekaCera.fontFamily,
                modifier = Modifier.padding(end = 8.dp)
            )
        }
    }
    // This is emitted as a sibling after the header `Row`, not inside it. It lands below the
    // header only when the caller stacks children vertically.
    AnimatedVisibility(
        visible = isExpanded,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each office is followed by a divider, including the last one. The phone list is
            // joined with the default ", " separator, so ["1", "2"] becomes "1, 2". An empty list
            // becomes "", which hides the phone line in `PointItem`.
            offices.forEach { item ->
                PointItem(
                    address = item.address,
                    phone = item.phone.joinToString(),
                    mail = item.email,
                    site = item.website,
                    onClick = { onOfficeClick(item.id) }
                )
                // The two padding calls stack, giving an 8dp end inset and 8dp above and below the
                // divider, on top of the column's 12dp spacing.
                Divider(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .padding(vertical = 8.dp),
                    color = borderColor
                )
            }
        }
    }
}

@Composable
fun PointItem(
    address: String,
    phone: String,
    mail: String,
    site: String,
    onClick: () -> Unit
) {
    // Each office has its own open flag, independent of the dealer's flag and of the other
    // offices.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    val icon = if (isExpanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { isExpanded = !isExpanded },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(vekaBlue),
            modifier = Modifier.size(32.dp)
        )
        // The clickable comes after the padding, so only the text itself reports the office tap
        // and does not toggle the row. Taps on the 14dp padding or the arrow reach the row's
        // clickable and expand or collapse the contacts.
        Text(
            text = address,
            color = darkBlue,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = VekaCera.fontFamily,
            modifier = Modifier
                .padding(14.dp)
                .clickable(onClick = onClick)
        )
    }
    AnimatedVisibility(
        visible = isExpanded,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Phone and mail sit side by side, top-aligned so that lines of different heights line
            // up at the top. The site goes on its own line below them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Empty strings skip their line. If phone, mail and site are all empty, expanding
                // shows an empty area.
                if (phone.isNotEmpty()) ContactInfo(
                    icon = painterResource(R.drawable.ic_contacts_phone),
                    text = phone
                )
                if (mail.isNotEmpty()) ContactInfo(
                    icon = painterResource(R.drawable.ic_contacts_mail),
                    text = mail
                )
            }

            if (site.isNotEmpty()) ContactInfo(
                icon = painterResource(R.drawable.ic_contacts_site),
                text = site
            )
        }
    }
}

/**
 * Draws one contact line with the icon and the text both tinted the same blue. The image has no
 * size modifier, so it uses the painter's own intrinsic size.
 */
@Composable
fun ContactInfo(
    icon: Painter,
    text: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            colorFilter = ColorFilter.tint(vekaBlue)
        )
        Text(
            text = text,
            color = vekaBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = VekaCera.fontFamily
        )
    }
}
