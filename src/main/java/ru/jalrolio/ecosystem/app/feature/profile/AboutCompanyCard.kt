/*
 * Shows a profile card whose only job is to forward taps to the two callbacks its caller passes
 * in; it keeps no state beyond two remembered interaction sources that drive the press ripples.
 * Content runs top to bottom inside 24 dp of padding: heading, partners row, divider, contacts
 * row.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText

// The about-company card. It draws a bordered card with a heading and two tappable
// rows, one for official partners and one for contacts, each followed by an arrow
// icon; a divider separates the rows.
@Composable
internal fun AboutCompanyCard(
    onPartnersClick: () -> Unit,
    onContactsClick: () -> Unit,
) {
    // RectangleShape gives square corners, and the outline comes from the vekaBorder modifier
    // rather than from the Card's own border parameter.
    Card(
        modifier = Modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 20 dp bottom padding on the heading is the only gap between it and the first
            // row, since the Column adds no spacing of its own.
            TitleText(
                text = stringResource(R.string.profile_aboutCompany),
                modifier = Modifier.padding(bottom = 20.dp),
                fontWeight = FontWeight.W700,
                fontSize = 24.sp,
                color = DarkBlue
            )

            // remember keeps the same MutableInteractionSource across recompositions, so an
            // ongoing press and its ripple survive a redraw; each row gets its own source, so
            // pressing one row never lights up the other.
            val partnersInteractionSource = remember { MutableInteractionSource() }
            // clickable sits on the whole 44 dp row, so a tap on the text, the arrow or the empty
            // space between them all call onPartnersClick; bounded = true clips the ripple to the
            // row's rectangle.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clickable(
                        interactionSource = partnersInteractionSource,
                        indication = ripple(
                            bounded = true,
                            color = MaterialTheme.colors.secondary
                        ),
                        onClick = onPartnersClick
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all width left after the icon, which pushes the arrow
                // to the right edge; in a 300 dp row with a 24 dp icon the text gets 276 dp.
                BodyText(
                    text = stringResource(R.string.profile_officialPartners),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    color = DarkBlue
                )
                // A null contentDescription makes screen readers skip the arrow, leaving the row's
                // text as its only label.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = VekaBlue
                )
            }

            // The divider sits only between the two rows, not after the last one.
            Divider(color = BorderColor)

            val contactsInteractionSource = remember { MutableInteractionSource() }
            // This row repeats the partners row's modifiers exactly, differing only in its
            // interaction source, label and callback, so layout changes must be made in both
            // places.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clickable(
                        interactionSource = contactsInteractionSource,
                        indication = ripple(
                            bounded = true,
                            color = MaterialTheme.colors.secondary
                        ),
                        onClick = onContactsClick
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BodyText(
                    text = stringResource(R.string.profile_contacts),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    color = DarkBlue
                )
                // Same decorative arrow as the partners row, also without a description.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = VekaBlue
                )
            }
        }
    }
}
