/*
 * Renders a vertically scrolling, bordered card holding a three-column grid of solution tiles.
 * Each tile shows a background image under a translucent blue overlay, a white-tinted icon, a
 * title, a description and a selection checkbox. ChooseSolutionsContent works out the grid height
 * from the list size and hands each item to ChooseSolutionItemContent. A tap on a tile reports
 * that item's solution id through onSolutionClick. Selection is not stored here: the checkbox only
 * mirrors item.isSelected, so the caller must supply an updated list for a tap to show.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.choose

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaWhiteCheckbox

@Composable
fun ChooseSolutionsContent(
  solutions: List<ChooseSolutionItem>, onSolutionClick: (solutionId: Int) -> Unit
) {
  // Ceiling division of the item count by three. For example, 7 items give 2 + 1 = 3 rows and 6
  // items give 2 rows, while an empty list gives 0 rows and leaves a grid only 28dp tall.
  val rows = (solutions.size / 3) + if (solutions.size % 3 > 0) 1 else 0
  // A tile is 250dp plus 10dp padding above and below, and the grid pads 14dp top and bottom, so
  // three rows give 270 * 3 + 28 = 838dp. The grid needs a fixed height because it sits inside a
  // vertically scrolling Box, and a lazy grid cannot take unbounded height.
  val gridHeight = (270.dp * rows + 28.dp)
  Box(modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
  ) {
    Card(
      modifier = Modifier
          .fillMaxWidth()
          .padding(PaddingValues(32.dp))
          .vekaBorder(),
      shape = RectangleShape,
      elevation = 0.dp,
    ) {
      LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .height(gridHeight),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp)
      ) {
        items(solutions) {
          // The lambda reads the current item, so each tile reports its own solution id rather
          // than a shared value.
          ChooseSolutionItemContent(it) { onSolutionClick(it.solution.id) }
        }
      }
    }
  }
}

@Composable
private fun ChooseSolutionItemContent(item: ChooseSolutionItem, onSolutionClick: () -> Unit) {
  // Remembered so the same interaction source survives recomposition and the ripple state stays
  // tied to this tile.
  val interactionSource = remember { MutableInteractionSource() }
  // Padding comes before height, so the 250dp is the tile itself and the outer size is 270dp,
  // matching the grid height sum above. Background and clickable follow the padding, so the blue
  // fill and the touch area cover only the tile and not the gaps between tiles.
  Box(
    modifier = Modifier
        .padding(horizontal = 8.dp, vertical = 10.dp)
        .fillMaxWidth()
        .height(250.dp)
        .background(vekaBlue)
        .clickable(
          interactionSource = interactionSource,
          indication = ripple(true, color = Color.White),
          onClick = onSolutionClick
        ),
    contentAlignment = Alignment.Center
  ) {
    // Drawn first so that the overlay Column and the checkbox are layered above it.
    AsyncImage(
      model = item.solution.backgroundUrl,
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.FillWidth
    )
    // The 75% opaque blue layer sits over the background image so the white text stays readable.
    // It has no bottom padding, so the text half reaches the tile's bottom edge.
    Column(
      modifier = Modifier
          .fillMaxSize()
          .background(vekaBlue.copy(alpha = 0.75f))
          .padding(
            start = 30.dp,
            top = 24.dp,
            end = 24.dp
          ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
      // This Box and the text Column below both take weight 1f, so they split equally the height
      // left after the 24dp top padding and the 16dp spacer. The icon is pinned to the bottom of
      // the upper half, just above the title.
      Box(modifier = Modifier
          .weight(1f)
          .fillMaxWidth()
      ) {
        AsyncImage(
          model = item.solution.iconUrl,
          contentDescription = null,
          modifier = Modifier
              .align(Alignment.BottomStart)
              .size(70.dp),
          colorFilter = ColorFilter.tint(Color.White)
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
        // Two lines with an ellipsis keep a long title inside its half of the tile.
        Text(
          text = item.solution.title,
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
          text = item.solution.description,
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
    // With onCheckedChange set to null the checkbox only displays state. It is declared last so it
    // draws above the overlay in the top-right corner.
    VekaWhiteCheckbox(
      item.isSelected, Modifier
          .align(Alignment.TopEnd)
          .padding(top = 18.dp, end = 18.dp),
      onCheckedChange = null
    )
  }
}
