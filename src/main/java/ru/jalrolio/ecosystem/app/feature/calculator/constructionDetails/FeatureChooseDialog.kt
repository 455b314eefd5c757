/*
 * Shows a full-window dialog where the user picks one option from a list, drawn either as plain
 * text rows or as image tiles. FeatureChooseDialog builds a fixed-size bordered card and passes
 * the features, the selected id and both callbacks to FeatureChooseDialogContent. The two
 * FeatureChooseItem overloads each draw one option: the row form has no selection state, and the
 * tile form shows a preview image with a border that follows isSelected. Both report a tap only by
 * passing the item's id to onItemClick. Selection is never changed inside these items, so the
 * caller must pass the new id back as selectedFeatureId for the tile border to move. The previews
 * draw sample items in both forms.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil.compose.AsyncImage

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.laminationBackgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder

/**
 * The features list must not be empty, because the card size calls first(), which throws on an
 * empty list. selectedFeatureId defaults to 0 when the caller gives none.
 */
@Composable
fun FeatureChooseDialog(
    title: String,
    features: List<FeatureChooseDialogItem>,
    selectedFeatureId: Int = 0,
    onItemClick: (Int) -> Unit,
    dialogClose: () -> Unit
) {
    // With usePlatformDefaultWidth set to false, the card's own 460dp width is used instead of the
    // platform's default dialog width. A back press or a tap outside the dialog calls dialogClose.
    Dialog(
        onDismissRequest = dialogClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Only the first item decides the height. For example, if the first item has a null
        // previewUrl and the second has an image, the card is still 316dp tall.
        Card(
            modifier = Modifier
                .size(
                    460.dp,
                    // taller card when the items carry preview images
                    if (features.first().previewUrl != null) 402.dp else 316.dp
                )
                .vekaBorder(),
            shape = RectangleShape,
            backgroundColor = Color.White
        ) {
            FeatureChooseDialogContent(
                features = features,
                onItemClick = onItemClick,
                title = title,
                dialogClose = dialogClose,
                selectedFeatureId = selectedFeatureId
            )
        }
    }
}

/**
 * This overload is chosen when no isSelected argument is given. It draws a 56dp row with the name
 * above a 1dp divider and does not mark the selected item.
 */
@Composable
fun FeatureChooseItem(
    item: FeatureChooseDialogItem,
    onItemClick: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = {
                    onItemClick.invoke(item.id)
                }
            )
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The weighted Box takes all the height the divider does not use, so the name is
            // centred in the top 55dp of the row.
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(),
                    color = darkBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily
                )
            }
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = borderColor
            )
        }
    }
}

/**
 * This tile is 78dp tall: a 42dp preview image and the name with 8dp of padding above and below,
 * centred as a group.
 */
@Composable
fun FeatureChooseItem(
    item: FeatureChooseDialogItem,
    isSelected: Boolean,
    onItemClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .padding(end = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = MaterialTheme.colors.secondary,
                ),
                onClick = {
                    onItemClick.invoke(item.id)
                }
            )
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) vekaBlue else borderColor
            )
            .background(laminationBackgroundColor),
        verticalArrangement = Arrangement.Center
    ) {
        // Coil loads previewUrl asynchronously. FillBounds stretches the image to the full width
        // and the 42dp height, so its aspect ratio is not kept. The null contentDescription leaves
        // the image out of accessibility services.
        AsyncImage(
            model = item.previewUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .height(42.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            color = vekaBlue,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun FeatureChooseItemPreview() {
    // The same item is reused for every row, so all rows in the preview look identical.
    val item = FeatureChooseDialogItem(
        id = 1,
        name = "Тонированное",
        previewUrl = "",
    )
    VekaTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            FeatureChooseItem(item = item, onItemClick = {})
            FeatureChooseItem(item = item, onItemClick = {})
            FeatureChooseItem(item = item, onItemClick = {})
        }
    }
}

@Preview
@Composable
fun FeatureChooseItemWithImagePreview() {
    val item = FeatureChooseDialogItem(
        id = 1,
        name = "Тонированное",
        previewUrl = "",
    )
    VekaTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            FeatureChooseItem(item = item, isSelected = true, onItemClick = {})
            Spacer(modifier = Modifier.width(12.dp))
            FeatureChooseItem(item = item, isSelected = false, onItemClick = {})
            // These two calls pass no isSelected argument, so they use the text-row overload, and
            // this preview shows both forms together.
            FeatureChooseItem(item = item, onItemClick = {})
            FeatureChooseItem(item = item, onItemClick = {})
        }
    }
}
