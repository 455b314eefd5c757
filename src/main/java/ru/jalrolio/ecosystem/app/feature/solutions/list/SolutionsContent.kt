/*
 * Renders solutions as a three-column grid of fixed-size tiles inside a bordered card, where the
 * outer Box scrolls and the grid itself does not. SolutionsContent works out the grid's exact
 * height from the item count so the non-scrolling lazy grid fits inside the scrolling Box, then
 * hands each item to SolutionItemContent. Each tile stacks a background image, a translucent blue
 * layer, an icon and two text blocks. A tap on a tile passes that item's id up through
 * onSolutionClick.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder

@Composable
fun SolutionsContent(solutions: List<SolutionItem>, onSolutionClick: (Int) -> Unit) {

    // Estimate grid height
    val itemHeight = 250.dp
    val itemSpace = 20.dp
    val verticalPadding = 24.dp

    // Ceiling division by the three columns: 7 items give 2 + 1 = 3 rows, while 6 items give
    // exactly 2.
    val rows: Int = solutions.size / 3 + if (solutions.size % 3 > 0) 1 else 0

    // Each tile is 250dp tall plus 10dp padding above and below, and the grid adds 14dp content
    // padding at top and bottom, so this total matches the real height: 3 rows give 750 + 40 + 48
    // = 838dp, which is 3 × 270 + 28. An empty list gives 28dp.
    val gridHeight: Dp = itemHeight * rows + itemSpace * (rows - 1) + verticalPadding * 2

    Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(32.dp))
                .vekaBorder()
            ,
            elevation = 0.dp,
            shape = RectangleShape,
        ) {
            // A lazy grid cannot measure with unbounded height inside the vertically scrolling
            // Box, so it gets the fixed height above and its own scrolling is turned off. If tile
            // size or padding changes, gridHeight must change with it, or rows get clipped or
            // leave blank space.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.height(gridHeight),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
                userScrollEnabled = false
            ) {
                // Only the id reaches the caller, so each tile's lambda captures its own item.
                items(solutions) { solution ->
                    SolutionItemContent(solution) { onSolutionClick(solution.id) }
                }
            }
        }
    }
}

@Composable
fun SolutionItemContent(item: SolutionItem, onClick: () -> Unit) {

    // Remembered so the ripple's press state survives recomposition of the tile.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .padding(
                vertical = 10.dp,
                horizontal = 8.dp,
            )
            .fillMaxWidth()
            .height(250.dp)
            .background(VekaBlue)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = Color.White),
                onClick = onClick
            )
        ,
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so later children of the Box sit on top of it. The Column below covers it
        // with 90% opaque blue, which leaves the picture faintly visible.
        AsyncImage(
            model = item.backgroundUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(VekaBlue.copy(alpha = 0.9f))
                .padding(start = 30.dp, end = 24.dp, top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This box and the text column both take weight 1, so they split the space below the
            // top padding into equal halves around the 16dp spacer. The icon is pinned to the
            // bottom of the upper half, just above the title.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // The tint draws the icon in white whatever its own colors are.
                AsyncImage(
                    model = item.iconUrl,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(70.dp)
                    ,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Both texts stop at two lines with an ellipsis, so long content cannot run past
                // the fixed 250dp tile.
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = VekaCera.fontFamily,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = item.description,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = VekaCera.fontFamily,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
