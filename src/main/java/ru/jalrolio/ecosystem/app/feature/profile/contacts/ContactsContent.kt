/*
 * Renders a scrollable contacts card from a Contacts model as an accordion of ContactInfo entries.
 * ContactsContent walks contacts.contactsInfo in order, draws a ContactItem for each with a
 * divider between neighbours, and marks only the first entry to start expanded. Each ContactItem
 * keeps its own saveable expanded flag, which a tap on its header row toggles. While expanded it
 * shows the address, an image, phone and email rows built with ContactRow, coordinates and
 * correspondence text. Model values become text through toString with the current Context, so they
 * are read inside composition.
 */
package ru.jalrolio.ecosystem.app.feature.profile.contacts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.LightGray
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.feature.profile.model.ContactInfo
import ru.jalrolio.ecosystem.feature.profile.model.Contacts

@Composable
fun ContactsContent(contacts: Contacts) {
    // The Box fills the screen and scrolls vertically, so a card with several expanded items can
    // grow taller than the viewport; the scroll state is remembered, so the position survives
    // recomposition.
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // Modifier order matters here: padding comes before border and background, so the 32dp
        // margin stays outside the gray border and the white fill.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(32.dp)
                .border(width = 2.dp, color = LightGray)
                .background(Color.White),
        ) {
            TitleText(
                stringResource(R.string.contacts_title),
                Modifier.padding(start = 24.dp, top = 24.dp),
                fontWeight = FontWeight.Bold,
            )
            Column(Modifier.padding(24.dp)) {
                // Only index 0 gets true for the start-expanded flag, so with three entries the
                // first opens and the other two start collapsed; an empty list renders just the
                // title.
                contacts.contactsInfo.forEachIndexed { i, info ->
                    ContactItem(info, i == 0)
                    // Dividers go only between items: for a size of 3, indices 0 and 1 get a
                    // divider and index 2 does not, giving two lines.
                    if (i != contacts.contactsInfo.size - 1) {
                        Divider(color = BorderColor)
                    }
                }
            }
        }
    }
}

@Composable
internal fun ContactItem(info: ContactInfo, isStartExpanded: Boolean) {
    val context = LocalContext.current
    // rememberSaveable keeps the flag across configuration changes; the initial value is read only
    // on first composition, so a later change to isStartExpanded for the same item does not reopen
    // or close it.
    var isExpanded by rememberSaveable { mutableStateOf(isStartExpanded) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // animateContentSize animates the height change when the detail block below the header is
        // added or removed.
        Column(
            Modifier
                .fillMaxWidth()
                .animateContentSize(),
        ) {
            // The whole header row, at least 56dp high, is the tap target; each tap flips
            // isExpanded, which recomposes the item with or without its details.
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .clickable { isExpanded = !isExpanded },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width left after the icon, which keeps the
                // chevron at the right edge.
                Text(
                    text = info.title.toString(context),
                    color = VekaBlue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily,
                    modifier = Modifier.weight(1f),
                )
                // The chevron points up while the item is open and down while it is closed; with a
                // null contentDescription only the title text carries meaning for accessibility
                // services.
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.ExpandLess
                    else Icons.Filled.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                    tint = VekaBlue,
                )
            }

            // The details are composed only while the item is expanded, so a collapsed item does
            // not load its image resource.
            if (isExpanded) {
                Column {
                    Text(
                        text = info.address.toString(context),
                        color = DarkBlue,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = VekaCera.fontFamily,
                        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)
                    )
                    // The image fills the width, and ContentScale.Crop scales it to cover that
                    // box, cutting off any overflow instead of leaving empty bands.
                    Image(
                        painter = painterResource(info.image.drawableResId),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                    Row(Modifier
                        .fillMaxWidth()
                        .padding(16.dp)) {
                        // Weights 4 and 1 split the width left after the two unweighted columns:
                        // the contact column gets four fifths of it and the spacer one fifth.
                        Column(Modifier.weight(4f)) {
                            ContactRow(R.drawable.ic_contacts_phone2, info.mainNumber.toString(context))
                            // An asterisk is appended to the email text, and the contacts_info
                            // caption is placed directly under this row.
                            ContactRow(R.drawable.ic_contacts_mail, info.email.toString(context) + "*")
                            CaptionText(stringResource(R.string.contacts_info))
                        }
                        Spacer(Modifier.weight(1f))
                        Column {
                            CaptionText(stringResource(R.string.contacts_coordinate))
                            Text(
                                text = info.coordinate.latitude.toString(context),
                                color = DarkBlue,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = VekaCera.fontFamily,
                                modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                            )
                            Text(
                                text = info.coordinate.longitude.toString(context),
                                color = DarkBlue,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = VekaCera.fontFamily,
                            )
                        }
                        // The 40dp start padding separates the correspondence column from the
                        // coordinates column.
                        Column(Modifier.padding(start = 40.dp)){
                            CaptionText(text = stringResource(R.string.contacts_correspondence),
                                modifier = Modifier.padding(bottom = 8.dp)
                                )
                            Text(
                                text = info.correspondence.toString(context),
                                color = DarkBlue,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = VekaCera.fontFamily,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws an icon followed by one line of text, with 16dp of bottom padding so that stacked rows are
 * spaced apart.
 */
@Composable
private fun ContactRow(@DrawableRes icon: Int, text: String) {
    Row(
        Modifier.padding(bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp)
        )
        Text(
            text = text,
            color = DarkBlue,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ContactItemPreview() {
    VekaTheme {
    }
}
