/*
 * Shows solution categories as a two-column grid of bordered, clickable cards, each with a cropped
 * image, a title, a description and an arrow icon. SolutionCategoriesContent hands the list to
 * FixedHeightTable along with a lambda that builds one card from an item. A tap sends only that
 * category's id back through onCategoryClick. The caller owns both the list and the click
 * handling.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightTable
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.SubtitleText

@Composable
fun SolutionCategoriesContent(
    categories: List<SolutionCategory>,
    onCategoryClick: (Int) -> Unit
) {
    // Each card adds its own 10dp padding on top of this 22dp content padding.
    FixedHeightTable(
        items = categories,
        contentPadding = PaddingValues(22.dp),
        modifier = Modifier
            .fillMaxSize(),
        itemsInRow = 2,
        content = {
            SolutionCategoryItem(it, onCategoryClick)
        }
    )
}

@Composable
private fun SolutionCategoryItem(
    category: SolutionCategory,
    onClick: (Int) -> Unit
) {
    // The padding comes before background, so the white fill covers only the area inside the 10dp
    // gap and not the gap itself.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
            .background(Color.White)
    ) {
        // Because clickable sits after vekaBorder and before the 16dp padding, the whole bordered
        // area, including that inner padding, responds to taps.
        Column(
            modifier = Modifier
                .vekaBorder()
                .clickable(onClick = { onClick(category.id) })
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // aspectRatio derives the image height from its width, so a 300dp-wide image is about
            // 136dp tall. Crop fills that box and trims any overflow, which keeps images of
            // different source sizes at the same height.
            AsyncImage(
                model = category.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.207f),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .padding(top = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f), the text column takes all the width left beside the 55dp arrow,
                // so long text wraps instead of pushing the arrow out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SubtitleText(
                        text = category.title,
                        color = VekaBlue
                    )
                    BodyText(
                        text = category.description,
                        modifier = Modifier
                            .padding(top = 8.dp)
                    )
                }
                Image(
                    painter = painterResource(id = ru.jalrolio.ecosystem.app.R.drawable.ic_arrow_right_blue),
                    contentDescription = null,
                    modifier = Modifier.size(55.dp)
                )
            }
        }
    }
}
