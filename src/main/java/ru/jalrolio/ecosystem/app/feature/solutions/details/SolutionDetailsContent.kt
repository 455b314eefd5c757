/*
 * Renders the read-only details screen for one solution as a single vertically scrolling page with
 * 32dp padding, and all user actions are forwarded to the caller's callbacks. The top row pairs
 * the product image card with a column holding the title and action banner above the
 * characteristics list. The bottom row holds the optional description card and, only for users who
 * are not partner-authorized, a request card. The isPartnerAuthorized flag hides both the
 * measure/calculator buttons and the request card, so it needs to be computed before composition.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.solutionBackgroundGradientColor1
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard
import ru.jalrolio.ecosystem.app.ui.widget.card.vekaCardBackground
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightRow
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.app.utils.largestImageSize

/**
 * Screen entry point, and the only public function here. The caller supplies already-loaded
 * SolutionDetails data and five click handlers, and each handler is passed unchanged to the child
 * that shows the matching control.
 */
@Composable
fun SolutionDetailsContent(
    isPartnerAuthorized: Boolean,
    solution: SolutionDetails,
    onMeasureClick: () -> Unit,
    onCalculatorClick: () -> Unit,
    onSendRequestClick: () -> Unit,
    onInteractiveClick: () -> Unit,
    onSectionClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(32.dp)
    ) {
        // The weights 2 and 3 split the top row's width between the image card and the right-hand
        // column in a 2:3 ratio, so the image takes 40% of the width.
        FixedHeightRow {
            SolutionCard(
                modifier = Modifier
                    .weight(2f)
                    .vekaBorder(),
                details = solution,
                onInteractiveClick = onInteractiveClick
            )
            Column(
                modifier = Modifier
                    .weight(3f)
                    .padding(start = 20.dp)
            ) {
                ActionsContent(
                    modifier = Modifier.vekaBorder(),
                    title = solution.name,
                    coverUrl = solution.coverUrl,
                    isPartnerAuthorized = isPartnerAuthorized,
                    onMeasureClick = onMeasureClick,
                    onCalculatorClick = onCalculatorClick
                )
                // Inside the right-hand column, weight(1f) gives the characteristics card whatever
                // height is left after the actions banner, so the two stack to fill the row's
                // height.
                CharacteristicsContent(
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .weight(1f)
                        .vekaBorder(),
                    characteristics = solution.characteristics,
                    onSectionClick = onSectionClick
                )
            }
        }

        // The bottom row is laid out with weights. If the description is null and the request card
        // is shown, the request card is the only weighted child and takes the whole width.
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // When there is no description, no features card is emitted. If the user is also
            // partner-authorized, this row ends up empty.
            solution.description?.let {
                Row(
                    modifier = Modifier.weight(3f),
                    verticalAlignment = Alignment.Top
                ) {
                    // The minimum height of 250dp matches the fixed height of the request card
                    // beside it, so both cards start out equally tall. A longer item list can make
                    // the features card taller.
                    FeaturesContent(
                        description = it,
                        modifier = Modifier
                            .heightIn(min = 250.dp)
                            .weight(1f),
                    )
                }
            }

            if (!isPartnerAuthorized) {
                RequestContent(
                    modifier = Modifier
                        .weight(2f)
                        .vekaBorder()
                        .height(250.dp),
                    onSendRequestClick = onSendRequestClick
                )
            }
        }
    }
}

/**
 * Draws the product image centred on a white panel and overlays a tappable shortcut icon in the
 * top-end corner. fillMaxHeight lets the panel stretch to the height of the top row.
 */
@Composable
private fun SolutionCard(
    modifier: Modifier = Modifier,
    details: SolutionDetails,
    onInteractiveClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(Color.White)
            .padding(32.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The gradient box wraps the image with 70dp horizontal and 80dp vertical padding, so the
        // gradient shows as a frame around the picture.
        Box(
            modifier = Modifier
                .background(
                    Brush.linearGradient(listOf(solutionBackgroundGradientColor1, Color.White))
                )
                .padding(horizontal = 70.dp, vertical = 80.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Both the loading and error slots are empty boxes, so nothing appears in place of the
            // image until it has loaded, and nothing appears at all if loading fails.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(details.imageUrl)
                    .size(largestImageSize)
                    .crossfade(250)
                    .build(),
                contentDescription = details.name,
                modifier = Modifier.fillMaxWidth(),
                loading = { Box(modifier = Modifier.fillMaxSize()) },
                error = { Box(modifier = Modifier.fillMaxSize()) },
                contentScale =  ContentScale.Fit
            )
        }

        // clip comes before clickable so the touch ripple stays inside the cut-corner shape. The
        // 4dp padding is applied outside that area, giving the icon a gap from the panel edge.
        Image(
            painter = painterResource(R.drawable.ic_route_to_interactive),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.TopEnd)
                .clip(CutCornerShape(50))
                .clickable(onClick = onInteractiveClick)
                .size(60.dp)
        )
    }
}

/**
 * Shows the solution title over its cover picture and, for users who are not partner-authorized,
 * the measure and calculator buttons. The image and the overlay use matchParentSize, so the box's
 * size comes only from the text column.
 */
@Composable
private fun ActionsContent(
    modifier: Modifier = Modifier,
    title: String,
    coverUrl: String,
    isPartnerAuthorized: Boolean,
    onMeasureClick: () -> Unit,
    onCalculatorClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Crop fills the banner even when the picture's aspect ratio differs. The
        // empty onError handler means a failed load simply leaves the white background visible.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(coverUrl)
                .size(largestImageSize)
                .crossfade(250)
                .build(),
            contentDescription = title,
            modifier = Modifier.matchParentSize(),
            onError = { },
            contentScale = ContentScale.Crop
        )

        // The overlay fades from opaque white through 90% white to transparent along the default
        // diagonal of linearGradient, from the top start corner to the bottom end corner. This
        // keeps the title readable over the picture on the start side.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Brush.linearGradient(
                    listOf(Color.White, Color.White.copy(alpha = 0.9f), Color.Transparent)
                ))
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 44.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // On small screens the title wraps after its first word
            TitleText(
                text = if (isSmallScreen()) title.replaceFirst(" ", "\n") else title,
                color = vekaBlue
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The buttons exist only when the user is not partner-authorized. Otherwise the banner
            // shows just the title and the spacer below it.
            if (!isPartnerAuthorized) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    BlueFilledButton(
                        text = stringResource(R.string.solutionDetails_actions_measureButton),
                        modifier = Modifier.width(216.dp),
                        onClick = onMeasureClick
                    )

                    Spacer(modifier = Modifier.width(17.dp))

                    // This outline button is given a blue background and white content, so
                    // visually it acts as a second filled button with a calculator icon.
                    BlueOutlineButton(
                        text = stringResource(R.string.solutionDetails_actions_calculatorButton),
                        modifier = Modifier
                            .width(176.dp)
                            .background(vekaBlue),
                        contentColor = Color.White,
                        painterStart = painterResource(R.drawable.ic_calculator),
                        imageSize = 18.dp,
                        onClick = onCalculatorClick
                    )
                }
            }
        }
    }
}

/**
 * Lists the characteristics under a section heading and passes the single onSectionClick handler
 * to every row.
 */
@Composable
private fun CharacteristicsContent(
    modifier: Modifier = Modifier,
    characteristics: List<SolutionDetails.Characteristic>,
    onSectionClick: () -> Unit
) {
    // When the list is empty, the early return means nothing is emitted. The caller's modifier,
    // including its weight and border, is then never applied, so the space in the column stays
    // blank.
    if (characteristics.isEmpty()) return

    Column(
        modifier = modifier.vekaCardBackground()
    ) {
        TitleText(text = stringResource(R.string.solutionDetails_specifications_title))

        Spacer(modifier = Modifier.height(13.dp))

        characteristics.forEach {
            CharacteristicItemContent(characteristic = it, onSectionClick = onSectionClick)
        }
    }
}

/**
 * Lays out one characteristic as name, then a faint line, then the value. The name part takes
 * weight 2 and the value takes weight 1, so the value column gets a third of the width.
 */
@Composable
private fun CharacteristicItemContent(
    characteristic: SolutionDetails.Characteristic,
    onSectionClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = 11.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            CaptionText(text = characteristic.name)

            // weight(1f) stretches the 1dp line across whatever width the name leaves. Because
            // padding comes before background, the grey line is inset by 20dp on each side, and
            // bottom alignment puts it level with the baseline of the text.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(horizontal = 20.dp)
                    .background(Color.LightGray.copy(alpha = 0.5f))
            )
        }

        // Only Section entries are clickable. Both the underline style and the click handler
        // depend on this check.
        val isSection = characteristic is SolutionDetails.Characteristic.Section
        // The span colour takes precedence over the BodyText colour for its range. Simple values
        // therefore keep primaryTextColor, while Section values appear blue and underlined, like a
        // link.
        val content = when (characteristic) {
            is SolutionDetails.Characteristic.Simple -> AnnotatedString(
                characteristic.content,
                SpanStyle(color = primaryTextColor)
            )
            is SolutionDetails.Characteristic.Section -> AnnotatedString(
                characteristic.content,
                SpanStyle(color = vekaBlue, textDecoration = TextDecoration.Underline)
            )
        }

        BodyText(
            text = content,
            fontSize = 12.sp,
            color = primaryTextColor,
            modifier = Modifier
                .weight(1f)
                .then(if (isSection) Modifier.clickable(onClick = onSectionClick) else Modifier)
        )
    }
}

/**
 * Shows the description as a titled card containing a list of bulleted items.
 */
@Composable
private fun FeaturesContent(
    description: SolutionDetails.Description,
    modifier: Modifier = Modifier
) {
    VekaCard(
        title = description.title,
        modifier = modifier
    ) {
        // The 16dp gap under the heading is added only when there is a title. With an empty title,
        // the first item starts at the top of the card.
        if (description.title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // spacedBy puts 20dp between items. The weighted spacer at the end takes up the remaining
        // height, so the items stay at the top when the card is stretched.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            description.items.forEach {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each item starts with a 12dp bullet icon and a 12dp gap. The Row centres the
                    // icon vertically against the item text.
                    Image(
                        painter  = painterResource(R.drawable.ic_bullit),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    BodyText(
                        text = it,
                        fontWeight = FontWeight.W400,
                        fontSize = 14.sp,
                        color = darkBlue
                    )
                }
            }

            Spacer(modifier = Modifier
                .fillMaxHeight()
                .weight(1f))
        }
    }
}

/**
 * Shows the help card with a heading, a subtitle and a full-width send-request button. It is
 * composed only when the user is not partner-authorized.
 */
@Composable
private fun RequestContent(
    modifier: Modifier = Modifier,
    onSendRequestClick: () -> Unit
) {
    VekaCard(
        title = stringResource(R.string.solutionDetails_help_title),
        modifier = modifier
    ) {
        Column {
            Spacer(modifier = Modifier.height(16.dp))

            BodyText(text = stringResource(R.string.solutionDetails_help_subtitle))

            // The fixed 64dp gap, together with the 250dp height set by the caller, places the
            // button near the bottom of the card.
            Spacer(modifier = Modifier.height(64.dp))

            BlueFilledButton(
                text = stringResource(R.string.solutionDetails_help_button),
                modifier = Modifier.fillMaxWidth(),
                painterStart = painterResource(R.drawable.ic_mail),
                onClick = onSendRequestClick
            )
        }
    }
}
