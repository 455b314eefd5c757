/*
 * Renders a comparison table in Compose. It shows a row of header cards, one per compared entry
 * plus a trailing card for adding a new entry. Below that are a toggle for showing only
 * differences and a vertically scrolling list of characteristic rows. CompareContent reads the
 * available height from BoxWithConstraints and, below 480.dp, switches both the header cards and
 * the add card to their compact variants. Deleting, adding and toggling are only reported upward
 * through callbacks; the caller owns the switch state and the table data. Every cell and card is
 * 200.dp wide with 16.dp gaps, so each value cell sits under its header card, and each row ends
 * with a blank cell under the add card.
 */
package ru.jalrolio.ecosystem.app.feature.compare

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.darkGray
import ru.jalrolio.ecosystem.app.ui.theme.lightGray
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.rankA
import ru.jalrolio.ecosystem.app.ui.theme.rankA2Plus
import ru.jalrolio.ecosystem.app.ui.theme.rankA3Plus
import ru.jalrolio.ecosystem.app.ui.theme.rankAPlus
import ru.jalrolio.ecosystem.app.ui.theme.rankB
import ru.jalrolio.ecosystem.app.ui.theme.rankC
import ru.jalrolio.ecosystem.app.ui.theme.rankD
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.dashedBorder
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightNoWeightRow
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency
import ru.jalrolio.ecosystem.library.entities.compare.CompareType

/**
 * The switch only reports changes through showOnlyDifferencesChanged and this composable never
 * filters tableInfo itself, so the caller must pass data that already matches the current toggle
 * state.
 */
@Composable
fun CompareContent(
    tableInfo: CompareInfo,
    showOnlyDifferences: Boolean,
    showOnlyDifferencesChanged: (Boolean) -> Unit,
    compareType: CompareType,
    onSectionDelete: (Int) -> Unit,
    onNewClick: () -> Unit,
) {
    // BoxWithConstraints exposes maxHeight, which is checked twice below with the same 480.dp
    // threshold, so the header cards and the add card always switch between compact and large
    // together.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A single scroll state drives both horizontalScroll and the scrollbar, so the knob
        // follows the real offset. Because headers, toggle row and characteristic rows share this
        // one horizontal scroll, value columns stay aligned with their header cards while
        // scrolling.
        val scrollState = rememberScrollState()
        Column(
            modifier =
            Modifier
                .horizontalScroll(scrollState)
                .scrollbar(
                    scrollState,
                    horizontal = true,
                    knobColor = darkGray,
                    trackColor = borderColor
                )
                .padding(32.dp)
                .fillMaxSize(),
        ) {
            // The 16.dp gap must stay equal to spaceBetween in CharacteristicItem, or the value
            // columns drift away from the header cards as more entries are added.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                tableInfo.headers.forEach { compareSection ->
                    // Short screens get the compact item layout
                    if (this@BoxWithConstraints.maxHeight < 480.dp) {
                        // The delete lambda is remembered with the callback and the section as
                        // keys, so its identity stays stable across recompositions unless either
                        // changes. Tapping the trash on a header whose id is 7 calls
                        // onSectionDelete(7).
                        CompareSmallItem(
                            compareSection,
                            onDeleteClick = remember(onSectionDelete, compareSection) {
                                { onSectionDelete(compareSection.id) }
                            },
                        )
                    } else {
                        CompareLargeItem(
                            compareSection,
                            type = compareType,
                            onDeleteClick = remember(onSectionDelete, compareSection) {
                                { onSectionDelete(compareSection.id) }
                            }
                        )
                    }
                }
                // The add card is placed after all headers so it always ends the row, matching the
                // trailing blank cell that CharacteristicItem adds to every row.
                if (this@BoxWithConstraints.maxHeight < 480.dp) {
                    SmallEmptyItem(onNewClick)
                } else {
                    LargeEmptyItem(onNewClick = onNewClick)
                }
            }
            Spacer(modifier = Modifier.height(28.dp))
            Row(
                modifier = Modifier.height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.compare_characteristics),
                    color = darkBlue,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily,
                )
                Spacer(modifier = Modifier.width(24.dp))
                Text(
                    text = stringResource(R.string.compare_onlyDifferences),
                    color = darkBlue,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily,
                )
                // The switch is fully controlled: checked comes from the parameter, so it only
                // moves once the caller feeds back a new showOnlyDifferences value.
                Switch(
                    checked = showOnlyDifferences,
                    onCheckedChange = showOnlyDifferencesChanged,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = vekaBlue,
                        checkedTrackColor = vekaBlue,
                        uncheckedThumbColor = lightGray,
                        uncheckedTrackColor = darkGray,
                    )
                )
            }
            Spacer(Modifier.height(12.dp))
            // Only this inner column scrolls vertically, so the header cards and the toggle row
            // stay in place while long characteristic lists scroll beneath them.
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first characteristic is flagged as the energy efficiency row, so its
                // values get class colors; the table data must keep that characteristic at index
                // 0.
                tableInfo.characteristics.forEachIndexed { index, it ->
                    CharacteristicItem(index == 0, it)
                }
            }
        }
    }
}

/**
 * A 200.dp square card whose inner height is split between image and name by weights: 5:2 for
 * SOLUTIONS, 4:1 for SECTIONS. With 16.dp padding and the 4.dp spacer, 164.dp remains. SOLUTIONS
 * gives about 117.1.dp to the image area and 46.9.dp to the name, while SECTIONS gives 131.2.dp
 * and 32.8.dp.
 */
@Composable
private fun CompareLargeItem(
    header: CompareHeader,
    type: CompareType,
    onDeleteClick: () -> Unit
) {
    val imageSize = 88.dp
    val itemHeight = 200.dp
    Box(
        modifier = Modifier
            .size(itemHeight)
            .vekaBorder()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // This modifier makes a square sized by the height of the image area, used only for
            // SECTIONS so the picture fills that height.
            val aspectRatioModifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(
                        when (type) {
                            CompareType.SOLUTIONS -> 5f
                            CompareType.SECTIONS -> 4f
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // For SOLUTIONS the image is a fixed 88.dp square centered in its area. For
                // SECTIONS it grows to the full area height, and FillHeight scales the picture to
                // that height.
                AsyncImage(
                    model = header.iconUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .then(
                            when (type) {
                                CompareType.SOLUTIONS -> Modifier.size(imageSize)
                                CompareType.SECTIONS -> aspectRatioModifier.fillMaxHeight()
                            }
                        ),
                    contentScale = ContentScale.FillHeight
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(
                        when (type) {
                            CompareType.SOLUTIONS -> 2f
                            CompareType.SECTIONS -> 1f
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = header.name,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = when (type) {
                        CompareType.SOLUTIONS -> 14.sp
                        CompareType.SECTIONS -> 18.sp
                    },
                    lineHeight = 20.sp,
                    color = vekaBlue,
                    fontFamily = VekaCera.fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true
                )
            }
        }
        // The trash icon is declared after the column, so it draws on top of the card at the
        // top-end corner. The clip precedes clickable so the ripple is round, and padding after
        // clickable enlarges the touch area to 40.dp around the 24.dp icon.
        Image(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(50.dp))
                .clickable(onClick = onDeleteClick)
                .padding(8.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * A compact 200.dp by 56.dp row for short screens. The name takes whatever width the 48.dp delete
 * target leaves: 152.dp, minus 20.dp of horizontal padding, leaves 132.dp of text. Long names are
 * cut to two lines with an ellipsis.
 */
@Composable
private fun CompareSmallItem(
    header: CompareHeader,
    onDeleteClick: () -> Unit
) {
    val boxWidth = 200.dp
    Row(
        modifier = Modifier
            .background(Color.White)
            .width(boxWidth)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)
                .weight(1f),
            text = header.name,
            fontSize = 14.sp,
            color = vekaBlue,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Start,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // A 48.dp circular touch target keeps the delete action easy to hit even though the icon
        // itself is only 24.dp.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable(onClick = onDeleteClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_trash),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * This card has the same 200.dp size as a large header card, so it lines up with the trailing
 * blank cell of each characteristic row. The whole dashed square is clickable.
 */
@Composable
private fun LargeEmptyItem(onNewClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(200.dp)
            .clickable(onClick = onNewClick)
            .dashedBorder(1.dp, primaryTextColor, RectangleShape, 8.dp, 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_thin_gray_plus),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(primaryTextColor)
            )
            Spacer(Modifier.height(16.dp))
            BodyText(stringResource(R.string.compare_addNew))
        }
    }
}

/**
 * This card matches the 200.dp by 56.dp footprint of CompareSmallItem and is used when the compact
 * headers are shown.
 */
@Composable
private fun SmallEmptyItem(onNewClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(56.dp)
            .width(200.dp)
            .dashedBorder(1.dp, primaryTextColor, RectangleShape, 8.dp, 8.dp)
            .clickable(onClick = onNewClick),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_thin_gray_plus),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(primaryTextColor)
            )
            Spacer(Modifier.width(12.dp))
            BodyText(stringResource(R.string.compare_addNew))
        }
    }
}

/**
 * One table row: the characteristic name above a row of 200.dp cells spaced 16.dp apart, matching
 * the header row layout.
 */
@Composable
private fun CharacteristicItem(
    isEnergyEfficiency: Boolean,
    row: CompareRow
) {
    Column {
        BodyText(row.name)
        Spacer(modifier = Modifier.height(16.dp))
        FixedHeightNoWeightRow(
            itemWidth = 200.dp,
            spaceBetween = 16.dp
        ) {
            // Values are laid out in list order, one cell per value, so the caller must keep the
            // order of values the same as the order of headers. In the energy row, the class color
            // is applied to the text's background, not to the whole cell.
            row.values.forEach {
                if (isEnergyEfficiency)
                    CharacteristicBox { BodyText(it, Modifier.background(getEnergyClassColor(it))) }
                else
                    CharacteristicBox { BodyText(it) }
            }
            // Trailing empty cell under the "add new" column
            CharacteristicBox(null)
        }
    }
}


/**
 * A null content produces a filler cell with the border color as background. An empty BodyText is
 * still composed so the filler gets a text line like the filled cells, while a non-null content
 * gets a white cell.
 */
@Composable
fun CharacteristicBox(content: @Composable (() -> Unit)?) {
    Box(
        modifier = Modifier
            .width(200.dp)
            .border(1.dp, borderColor)
            .background(if (content != null) Color.White else borderColor)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        if (content != null)
            content()
        else
            BodyText("")
    }
}

/**
 * Maps an energy class label by exact string equality with the EnergyEfficiency entries. For
 * example, a value equal to EnergyEfficiency.B.string gets rankB, and any string matching none of
 * the seven entries falls back to white, the same as an ordinary cell.
 */
private fun getEnergyClassColor(energyClass: String): Color = when (energyClass) {
    EnergyEfficiency.A3plus.string -> rankA3Plus
    EnergyEfficiency.A2plus.string -> rankA2Plus
    EnergyEfficiency.Aplus.string -> rankAPlus
    EnergyEfficiency.A.string -> rankA
    EnergyEfficiency.B.string -> rankB
    EnergyEfficiency.C.string -> rankC
    EnergyEfficiency.D.string -> rankD
    else -> Color.White
}
