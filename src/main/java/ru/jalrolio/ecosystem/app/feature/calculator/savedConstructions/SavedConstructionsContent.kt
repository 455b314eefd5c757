/*
 * Renders saved constructions as a scrollable table inside a bordered card: a header row, then one
 * clickable row per construction. SavedConstructionsContent owns the scroll state and hands each
 * construction, its stripe colour and its selection flag to TableRowItem. TableRowItem reports
 * clicks back through onConstructionClick with the construction id. Header and rows size their
 * five columns from the shared weightsList by position, and both reserve a fixed 120 dp slot after
 * the last column, so the columns line up. The caller holds the selection set and decides what a
 * click does.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.savedConstructions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.TextTwoLines
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.backgroundRowTableColor
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.feature.calculator.model.Construction

/**
 * Relative widths of the five columns, read by index in both the header and the rows. The weights
 * sum to 4.4, so the type column gets 1.5 / 4.4, about 34% of the width left after the 120 dp
 * button slot. A sixth cell or header without a sixth weight would throw
 * IndexOutOfBoundsException.
 */
private val weightsList = listOf(0.4f, 0.5f, 1.5f, 1f, 1f)

/**
 * A row counts as selected when its id is found in selectedConstructions. Rows keep the order of
 * the constructions list, and an empty list shows only the header and its divider.
 */
@Composable
fun SavedConstructionsContent(
    constructions: List<Construction>,
    selectedConstructions: Set<Int?>,
    onConstructionClick: (id: Int) -> Unit,
) {
    // The same state drives both verticalScroll and the scrollbar modifier, so the drawn knob
    // follows the actual scroll position.
    val state = rememberScrollState()
    // Modifier order matters here. The first padding comes after verticalScroll, so it sits inside
    // the scrolling content. The scrollbar is attached after that padding, and the trailing end
    // padding adds another 16 dp on the right.
    Column(
        modifier =
        Modifier

            .fillMaxSize()
            .verticalScroll(state)
            .padding(start = 32.dp, top = 32.dp, end = 16.dp, bottom = 32.dp)
            .scrollbar(
                state = state,
                hiddenAlpha = 0f,
                knobColor = scrollBarColor,
                trackColor = Color.Transparent,
            )
            .padding(end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .vekaBorder(),
            shape = RectangleShape,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TableHeader()

                // Rows are striped by position: even indices are white and odd ones use
                // backgroundRowTableColor, so the first row is always white.
                constructions.forEachIndexed { index, construction ->
                    TableRowItem(
                        construction = construction,
                        background = if (index % 2 == 0) Color.White else backgroundRowTableColor,
                        isSelected = selectedConstructions.contains(construction.id),
                        onClick = { onConstructionClick(construction.id) },
                    )
                }
            }
        }
    }
}

@Composable
private fun TableHeader() {
    // Labels must stay in the same order and count as the cells built in TableRowItem, because
    // both are matched to weightsList by index.
    val headersList =
        listOf(
            stringResource(R.string.savedConstructions_number),
            stringResource(R.string.savedConstructions_size),
            stringResource(R.string.savedConstructions_type),
            stringResource(R.string.savedConstructions_section),
            stringResource(R.string.savedConstructions_fitting),
        )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        headersList.forEachIndexed { index, text ->
            Text(
                text = text,
                modifier = Modifier
                    .weight(weightsList[index])
                    .padding(start = 8.dp),
                color = subtextColor,
                fontSize = 14.sp,
                fontFamily = VekaCera.fontFamily,
                maxLines = 1,
            )

            // Matches the 120 dp button box that rows add after their last cell, so the weighted
            // header columns split the same remaining width as the row columns.
            if (index == headersList.lastIndex) Spacer(Modifier.width(120.dp))
        }
    }
    Divider(
        modifier = Modifier.height(1.dp),
        color = borderColor,
    )
}

@Composable
private fun TableRowItem(
    construction: Construction,
    background: Color,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The position of each cell decides its layout in the when below. The size cell reads, for
    // example, "1200 x 1400" for width 1200 and height 1400.
    val cells =
        listOf(
            construction.id.toString(),
            "${construction.width} x ${construction.height}",
            construction.type.name,
            construction.sectionName,
            construction.fittingsColorName,
        )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(background)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Index 2 (type) shows an image plus two text lines, index 3 (section) adds the lamination
        // colour as a second line, and every other column is plain text. Plain text is cut with an
        // ellipsis after three lines.
        cells.forEachIndexed { index, cellText ->
            when (index) {
                // Type column: construction image followed by its name and sashes
                2 ->
                    Row(
                        modifier = Modifier
                            .height(80.dp)
                            .weight(weightsList[index]),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        AsyncImage(
                            model = construction.type.imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Fit,
                        )
                        // The prefix and postfix wrap the sash names, e.g. ["A", "B"] becomes "
                        // (A, B)". An empty sash list still yields " ()".
                        TextTwoLines(
                            firstText = cellText,
                            secondText = construction.sashesNames.joinToString(", ", " (", ")"),
                        )
                    }

                // Unlike the other cells, the 8 dp start padding here sits on the Box rather than
                // on the text inside it.
                3 ->
                    Box(
                        modifier = Modifier
                            .height(80.dp)
                            .padding(start = 8.dp)
                            .weight(weightsList[index]),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        TextTwoLines(
                            firstText = cellText,
                            secondText = construction.laminationColorName,
                        )
                    }

                else ->
                    Box(
                        modifier = Modifier
                            .height(80.dp)
                            .weight(weightsList[index]),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        Text(
                            text = cellText,
                            modifier = Modifier.padding(start = 8.dp),
                            fontSize = 16.sp,
                            fontFamily = VekaCera.fontFamily,
                            lineHeight = 22.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
            }

            // The button slot is added only once, after the fifth cell. It is 120 dp wide with a
            // centred 108 dp button, which leaves 6 dp on each side.
            if (index == cells.lastIndex) {
                Box(
                    modifier =
                    Modifier
                        .width(120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Both buttons call the same onClick as the whole row, so pressing the button
                    // or the row does the same thing; only the label and style follow isSelected.
                    if (!isSelected) {
                        BlueFilledButton(
                            text = stringResource(R.string.savedConstructions_button_choose),
                            modifier =
                            Modifier
                                .height(48.dp)
                                .width(108.dp),
                            onClick = onClick,
                        )
                    } else {
                        BlueOutlineButton(
                            text = stringResource(R.string.savedConstructions_button_chosen),
                            modifier =
                            Modifier
                                .height(48.dp)
                                .width(108.dp),
                            onClick = onClick,
                        )
                    }
                }
            }
        }
    }
    // Each row ends with its own divider, so the last row is also closed by a line.
    Divider(
        modifier = Modifier.height(1.dp),
        color = borderColor,
    )
}
