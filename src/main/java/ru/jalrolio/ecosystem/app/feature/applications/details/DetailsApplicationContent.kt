/*
 * Renders a vertically scrolling details screen for one application: a basic-information card, an
 * optional comment card, and one card per construction. DetailsApplicationContent calls the
 * private card composables in that fixed top-to-bottom order. The get...Data helpers build rows as
 * (label, value) pairs, and InfoItem draws each pair. The helpers call stringResource, so they
 * must themselves be composable. The isPartnerAuthorized flag goes from the entry point into
 * ApplicationInfo and then into both info helpers, where it decides which labels and fields
 * appear.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Chip
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.solutionBackgroundGradientColor1
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.weightedWidthIn
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.app.utils.formatNumberPhone
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetailedConstruction
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails

@Composable
fun DetailsApplicationContent(
    applicationInfo: ApplicationInfo,
    comment: String,
    construction: ApplicationDetails,
    isPartnerAuthorized: Boolean
) {
    // The Box takes the full available size and scrolls as one unit, so all the cards move
    // together. rememberScrollState keeps the scroll offset across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        // spacedBy adds the 20dp gap only between children that are actually emitted, so an
        // omitted comment card leaves no empty slot.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            ApplicationInfo(applicationInfo, isPartnerAuthorized)

            // Only the empty string hides the card; a comment made of spaces is not empty and
            // still gets a card.
            if (comment.isNotEmpty()) {
                ApplicationComment(comment)
            }

            // The lambda parameter shadows the outer construction parameter, so inside the lambda
            // it names each ApplicationDetailedConstruction in turn. An empty list produces no
            // construction cards.
            construction.constructions.forEach { construction ->
                ApplicationDetails(construction)
            }
        }
    }
}

/**
 * The header row holds a title that takes the leftover width through weight(1f), followed by the
 * status and type chips. The body splits into two columns: user rows on the left, partner rows on
 * the right. The opt-in is required because Material's Chip is experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ApplicationInfo(
    info: ApplicationInfo,
    isPartnerAuthorized: Boolean,
) {
    Card(
        modifier = Modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 17.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TitleText(
                    text = stringResource(R.string.application_basicInformation),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.W400,
                    fontSize = 20.sp,
                    color = darkBlue
                )

                // The status chip's fill comes from info.indicator, so its colour follows the
                // application's data rather than the theme.
                Chip(
                    onClick = DetailsNoOpClick,
                    interactionSource = NoRippleInteractionSource(),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = info.indicator
                    ),
                    content = { ApplicationStatusChip(info)(this) }
                )

                // This fixed 12dp gap separates the two chips; the title is kept apart from the
                // chips only by its weighted width.
                Spacer(Modifier.width(12.dp))

                // The type chip: its label in vekaBlue on a light vekaBlue fill.
                Chip(
                    onClick = DetailsNoOpTap,
                    interactionSource = NoRippleInteractionSource(),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = vekaBlue.copy(alpha = 0.1f)
                    ),
                    content = { ApplicationTypeChip(info)(this) }
                )
            }

            // Both columns use weight(1f), so they share equally whatever width is left after the
            // 40dp gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(40.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // Info rows use ellipsis mode, so InfoItem cuts long values such as an email
                    // at two lines.
                    getUserInfoData(isPartnerAuthorized, info).forEach { pair ->
                        InfoItem(name = pair.first, value = pair.second, isTextOverflowEllipsis = true)
                    }
                }

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    getPartnerInfoData(isPartnerAuthorized, info).forEach { pair ->
                        InfoItem(name = pair.first, value = pair.second, isTextOverflowEllipsis = true)
                    }
                }
            }
        }
    }
}

/**
 * Draws a card with a titled block that shows the comment text unchanged. It is reached only when
 * the comment is non-empty.
 */
@Composable
private fun ApplicationComment(
    comment: String
) {
    Card(
        modifier = Modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleText(
                modifier = Modifier.padding(bottom = 25.dp),
                text = stringResource(R.string.application_comment),
                fontWeight = FontWeight.W400,
                fontSize = 20.sp,
                color = darkBlue
            )

            BodyText(text = comment, color = darkBlue)
        }
    }
}

/**
 * Draws one construction card. The first part is a bordered row with the preview image beside the
 * name and description. Below it is a list of specification rows whose values are non-empty.
 */
@Composable
private fun ApplicationDetails(
    construction: ApplicationDetailedConstruction
) {
    Card(
        modifier = Modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .border(1.dp, borderColor, RectangleShape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padding comes before size, so the 16dp is spacing outside a 96x96 gradient
                // box. The gradient runs left to right from solutionBackgroundGradientColor1 to
                // white. The 76x80 image is centred in it, leaving 10dp of gradient on each side
                // and 8dp above and below.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(16.dp)
                        .size(96.dp, 96.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    solutionBackgroundGradientColor1,
                                    Color(0xFFFFFFFF),
                                )
                            )
                        ),
                ) {
                    // The same crashed-image drawable is used as the placeholder while loading and
                    // on failure. Crop scales the image to fill 76x80 and trims whatever
                    // overflows.
                    AsyncImage(
                        model = construction.previewUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(76.dp, 80.dp),
                        placeholder = painterResource(R.drawable.ic_image_crashed),
                        error = painterResource(R.drawable.ic_image_crashed),
                        onError = {}
                    )
                }

                // weight(1f) gives this text column the width left after the image block, which is
                // 96dp plus 16dp padding on each side, 128dp in total.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    TitleText(
                        text = construction.name,
                        modifier = Modifier.padding(bottom = 8.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W400,
                        color = vekaBlue
                    )
                    BodyText(text = construction.description)
                }
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Pairs with an empty value are skipped, so a missing specification leaves no bare
                // label. These rows do not ellipsize, so a value may wrap to ten lines.
                getConstructionData(construction).forEach { pair ->
                    if (pair.second.isNotEmpty()) {
                        InfoItem(name = pair.first, value = pair.second, isTextOverflowEllipsis = false)
                    }
                }
            }
        }
    }
}

/**
 * Lays out one row: the label, a leader line made of two dividers, then the right-aligned value.
 * The label group has weight(2f). The value's width is limited by weightedWidthIn with maxWeight
 * 0.8f, and the value keeps 12dp of start padding.
 */
@Composable
private fun InfoItem(
    name: String,
    value: String,
    isTextOverflowEllipsis: Boolean = false
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Bottom alignment places the leader dividers at the bottom edge of the label, not at
            // its top.
            AccurateText(name, color = primaryTextColor, fontSize = 16.sp)
            Spacer(Modifier.width(12.dp))
            // This divider stretches to fill the space between the label and the fixed divider.
            // When the label is long, its weight can shrink it to nothing.
            Divider(
                modifier = Modifier.weight(1f),
                color = borderColor,
                thickness = 1.dp
            )
            // The fixed divider keeps a visible leader of at least 25dp on small screens and 50dp
            // otherwise, even when the stretching divider has collapsed.
            Divider(
                modifier = Modifier.width(if (isSmallScreen()) 25.dp else 50.dp),
                color = borderColor,
                thickness = 1.dp
            )
        }
        // Ellipsis mode allows two lines, ending in an ellipsis. Otherwise the value can use up to
        // ten lines with visible overflow.
        Text(
            text = value,
            modifier = Modifier
                .padding(start = 12.dp)
                .weightedWidthIn(maxWeight = 0.8f),
            color = darkBlue,
            fontSize = 16.sp,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.End,
            overflow = if (isTextOverflowEllipsis) TextOverflow.Ellipsis else TextOverflow.Visible,
            maxLines = if (isTextOverflowEllipsis) 2 else 10
        )
    }
}

/**
 * Always returns five pairs in this order: created, name, email, phone, city. Only the label for
 * the name row changes. A partner view shows it as the client name, and any other view shows it as
 * the user name.
 */
@Composable
private fun getUserInfoData(isPartnerAuthorized: Boolean, info: ApplicationInfo): MutableList<Pair<String, String>> {
    val userInfoData = mutableListOf<Pair<String, String>>()
    userInfoData.add(stringResource(R.string.application_user_created) to info.createdAt)
    if (isPartnerAuthorized) userInfoData.add(stringResource(R.string.application_client_name) to info.userName)
    else userInfoData.add(stringResource(R.string.application_user_name) to info.userName)
    userInfoData.add(stringResource(R.string.application_user_email) to info.userEmail)
    // The phone is passed through formatNumberPhone before display; the other values are shown
    // exactly as stored.
    userInfoData.add(stringResource(R.string.application_user_number) to info.userPhone.formatNumberPhone)
    userInfoData.add(stringResource(R.string.application_user_city) to info.userLocation)

    return userInfoData
}

/**
 * A partner view gets three rows: name, contract and window count. Otherwise the partner's email
 * and phone are placed between the name and the contract, giving five rows. With a partner view,
 * the right column is therefore two rows shorter than the five-row left column.
 */
@Composable
private fun getPartnerInfoData(isPartnerAuthorized: Boolean, info: ApplicationInfo): List<Pair<String, String>> =
    if (isPartnerAuthorized) {
        listOf(
            stringResource(R.string.application_partner_name) to info.partnerName,
            stringResource(R.string.application_partner_contractNumber) to info.contract,
            stringResource(R.string.application_windowsNumber) to info.windowsNumber,
        )
    } else {
        listOf(
            stringResource(R.string.application_partner_name) to info.partnerName,
            stringResource(R.string.application_partner_mail) to info.partnerEmail,
            stringResource(R.string.application_partner_number) to info.partnerPhone.formatNumberPhone,
            stringResource(R.string.application_partner_contractNumber) to info.contract,
            stringResource(R.string.application_windowsNumber) to info.windowsNumber,
        )
    }

/**
 * Returns six pairs in display order: size, glass type, section, lamination, fitting colour and
 * accessory. The fitting colour is shown under the generic colour label. Any empty value is
 * filtered out by the caller, not here.
 */
@Composable
fun getConstructionData(construction: ApplicationDetailedConstruction) = listOf(
    stringResource(R.string.application_size) to construction.size,
    stringResource(R.string.application_doubleGlazed) to construction.glassType,
    stringResource(R.string.application_profile) to construction.section,
    stringResource(R.string.application_profileLamination) to construction.laminationName,
    stringResource(R.string.application_color) to construction.fittingColorName,
    stringResource(R.string.application_accessoires) to construction.accessoryName,
)
