/*
 * Builds the body of a feature-choice dialog: a title row with a close icon, then a scrolling list
 * of features shown in one of two modes. The mode depends only on whether the first item has a
 * previewUrl. In preview mode a pending selection is kept in saveable state, the list scrolls once
 * to the current choice, and a button sends the chosen id to onItemClick. Otherwise onItemClick
 * goes straight to the list content, and no pending selection is kept here.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.FeatureChooseDialogItem
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar

/**
 * features must not be empty, because first() throws on an empty list. In preview mode
 * selectedFeatureId must also match some item's id, or the lookup below throws
 * NoSuchElementException.
 */
@Composable
internal fun FeatureChooseDialogContent(
    features: List<FeatureChooseDialogItem>,
    onItemClick: (Int) -> Unit,
    title: String,
    dialogClose: () -> Unit,
    selectedFeatureId: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take whatever width is left after the fixed 48dp close
            // box.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = darkBlue,
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                fontFamily = VekaCera.fontFamily
            )
            Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the 24dp icon is clickable, not the whole 48dp box around it. The icon has
                // a null content description.
                Icon(
                    Icons.Filled.Close,
                    null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(onClick = dialogClose),
                    tint = gray
                )
            }
        }

        val scrollState = rememberLazyListState()
        // Items with previews are picked first and confirmed with a button
        if (features.first().previewUrl != null) {
            // rememberSaveable keeps the pending choice across recompositions and configuration
            // changes. selectedFeatureId is read only when the state is first created, so a later
            // change to that parameter does not reset the choice.
            val selectedState = rememberSaveable {
                mutableStateOf(selectedFeatureId)
            }
            // The selected item is looked up again by id on each recomposition.
            val selectedItem = features.first { it.id == selectedState.value }
            // Keyed on Unit, this runs once when the content enters composition. For example, if
            // the selected item is fifth in features, the list scrolls to index 4. Selections made
            // later do not trigger any scrolling.
            LaunchedEffect(Unit) {
                scrollState.scrollToItem(features.indexOf(selectedItem))
            }

            // The list has a fixed height of 266dp. hiddenAlpha is 1f when there are more than
            // three items and 0f otherwise.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(266.dp)
                    .scrollbar(
                        state = scrollState,
                        horizontal = false,
                        knobColor = scrollBarColor,
                        trackColor = Color.Transparent,
                        hiddenAlpha = if (features.size > 3) 1f else 0f
                    ),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The state holder itself is passed, not its value, so the list and the button
                // below share the same selection state.
                FeatureListContent(features, selectedState)
            }

            // This weighted spacer pushes the button to the bottom whenever the Column has spare
            // height.
            Spacer(modifier = Modifier.weight(1f))

            // selectedState.value is read when the button is clicked, so it sends whatever
            // selection is current at that moment.
            BlueFilledButton(
                text = stringResource(R.string.common_choose),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                onClick = { onItemClick(selectedState.value) }
            )
        } else {
            // This list has no fixed height, and the scrollbar threshold here is more than four
            // items instead of three.
            LazyColumn(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .fillMaxWidth()
                    .scrollbar(
                        state = scrollState,
                        horizontal = false,
                        knobColor = scrollBarColor,
                        trackColor = Color.Transparent,
                        hiddenAlpha = if (features.size > 4) 1f else 0f
                    ),
                state = scrollState
            ) {
                // onItemClick is handed to the list as it is. In this mode there is no confirm
                // button and no local selection state.
                FeatureCallbackListContent(features, onItemClick)
            }
        }
    }
}
