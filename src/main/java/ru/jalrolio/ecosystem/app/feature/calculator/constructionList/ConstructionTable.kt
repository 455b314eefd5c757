/*
 * Draws a table of constructions as a header plus one clickable row per item, with column widths
 * taken from the shared weightsList so header labels and row cells line up. ConstructionTable
 * composes the header, then renders each ConstructionListItem as a row with an alternating
 * background and a divider between rows. Each row turns its item into five strings and picks a
 * layout by column index: the type column adds a loaded image and the sash names, the section
 * column adds the lamination name, and the rest show plain text. A sixth column holds an open
 * icon, and tapping a row passes the table's status and the item id to onDetailsClick.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.constructionTableRowColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus

/**
 * Column weights shared by the header and the rows, by index: number, name, type, section,
 * fittings, then the trailing icon column. Both lay out five content cells plus a sixth slot that
 * uses the last weight, with the same 8.dp padding and spacing, so the columns align. For example,
 * the type column gets 1.9 of the 5.7 total. Changing the column count means changing this list,
 * the header labels and the row's when indices together.
 */
private val weightsList = listOf(0.4f, 1f, 1.9f, 1f, 1f, 0.4f)

/**
 * Шапка таблицы конструкций.
 */
@Composable
fun ConstructionTableHeader(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A fixed 72.dp height minus 16.dp of top and bottom padding leaves 40.dp for the labels,
        // which sit at the bottom of that band.
        Row(
            modifier = Modifier
                .height(72.dp)
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Labels must stay in the same order as the row's cell list, since both index into
            // weightsList by position.
            val list = listOf(
                stringResource(R.string.constructions_table_number),
                stringResource(R.string.constructions_table_name),
                stringResource(R.string.constructions_table_type),
                stringResource(R.string.constructions_table_section),
                stringResource(R.string.constructions_table_fittings),
            )
            list.forEachIndexed { idx, item ->
                HeaderItem(
                    name = item,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(weightsList[idx]),
                )
                // After the last label, a weighted Spacer fills the icon column, so the header has
                // the same six weighted children as a row.
                if (idx == list.lastIndex) {
                    Spacer(modifier = Modifier.weight(weightsList.last()))
                }
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = borderColor,
        )
    }
}

/**
 * Fills its weighted cell's height and aligns the label to the bottom start, so labels of any
 * length share the bottom edge of the header.
 */
@Composable
private fun HeaderItem(
    name: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.BottomStart,
    ) {
        Text(
            text = name,
            color = primaryTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Строка таблицы конструкций.
 */
@Composable
private fun ConstructionsTableElement(
    item: ConstructionListItem,
    status: ConstructionStatus,
    onDetailsClick: (constructionStatus: ConstructionStatus, id: Int) -> Unit,
    modifier: Modifier = Modifier.Companion,
) {
    // Cell texts in column order. Indices 2 and 3 get special layouts below, so this order must
    // match the when branches and the header labels.
    val list = listOf(
        item.id.toString(),
        item.name,
        item.type.name,
        item.section.name,
        item.fittingName,
    )
    // Remembered so the ripple's interaction source survives recomposition of this row.
    val tableItemInteractionSource = remember { MutableInteractionSource() }

    // The incoming modifier, which carries the background, is applied before clickable and
    // padding, so the colour and the bounded ripple cover the whole row, including its horizontal
    // padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = tableItemInteractionSource,
                indication = ripple(bounded = true, color = MaterialTheme.colors.secondary),
                onClick = {
                    onDetailsClick(status, item.id)
                },
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        list.forEachIndexed { idx, text ->
            when (idx) {
                2 -> {
                    // Type column: an image of the type, then the type name with the sash names
                    // beneath it.
                    Row(
                        modifier = Modifier
                            .height(80.dp)
                            .weight(weightsList[idx]),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Requests the image decoded at 44 pixels with a 250 ms crossfade. It is
                        // shown in a 48.dp box and scaled to fit.
                        val request = ImageRequest.Builder(LocalContext.current)
                            .data(item.type.imageUrl)
                            .size(44)
                            .crossfade(250)
                            .build()

                        SubcomposeAsyncImage(
                            model = request,
                            contentDescription = item.type.name,
                            modifier = Modifier.size(48.dp),
                            loading = loading,
                            error = error,
                            contentScale = ContentScale.Fit,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // Sash names are joined with a leading space and parentheses: ["A", "B"]
                        // gives " (A, B)", and an empty list still gives " ()".
                        TextTwoLines(
                            firstText = text,
                            secondText = item.sashesNames.joinToString(
                                separator = ", ",
                                prefix = " (",
                                postfix = ")",
                            ),
                        )
                    }
                }

                3 -> {
                    Box(
                        modifier = Modifier
                            .height(80.dp)
                            .weight(weightsList[idx]),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Section column: the section name on top, with its lamination name
                        // underneath.
                        TextTwoLines(
                            firstText = text,
                            secondText = item.section.laminationName,
                        )
                    }
                }

                else -> {
                    Box(
                        modifier = Modifier
                            .height(80.dp)
                            .weight(weightsList[idx]),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Number, name and fittings share this plain cell: one text of up to three
                        // lines, with an ellipsis beyond that, vertically centred in the fixed
                        // 80.dp height.
                        AccurateText(
                            text = text,
                            modifier = Modifier.fillMaxWidth(),
                            color = darkBlue,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = VekaCera.fontFamily,
                            textAlign = TextAlign.Start,
                            lineHeight = 22.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
                }
            }
            // Once the last text cell is placed, an extra cell with the last weight holds the open
            // icon, matching the header's trailing Spacer.
            if (idx == list.lastIndex) {
                Box(
                    modifier = Modifier
                        .height(80.dp)
                        .weight(weightsList.last()),
                    contentAlignment = Alignment.Center,
                ) {
                    // Decorative icon with no content description; the whole row is the click
                    // target.
                    Icon(
                        painter = painterResource(R.drawable.ic_open),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = gray,
                    )
                }
            }
        }
    }
}

/**
 * Таблица конструкций.
 */
@Composable
fun ConstructionTable(
    items: List<ConstructionListItem>,
    status: ConstructionStatus,
    onDetailsClick: (constructionStatus: ConstructionStatus, id: Int) -> Unit,
) {
    // Rows are placed in a plain Column rather than a lazy list, so every item is composed at
    // once. With an empty list, only the header is shown.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstructionTableHeader()
        items.forEachIndexed { idx, item ->
            ConstructionsTableElement(
                item = item,
                status = status,
                onDetailsClick = onDetailsClick,
                modifier = if (idx % 2 != 0) {
                    Modifier.background(constructionTableRowColor)
                } else {
                    Modifier.background(Color.White)
                },
            )
            // Dividers go only between rows, so the last row gets none. The header draws its own
            // divider above the first row.
            if (idx < items.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = borderColor,
                )
            }
        }
    }
}

@Composable
fun TextTwoLines(
    modifier: Modifier = Modifier,
    firstText: String,
    secondText: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        AccurateText(
            text = firstText,
            modifier = Modifier.fillMaxWidth(),
            color = darkBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A 5.dp gap separates the primary line from the secondary text.
        Spacer(modifier = Modifier.height(5.dp))
        AccurateText(
            text = secondText,
            fontSize = 12.sp,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
