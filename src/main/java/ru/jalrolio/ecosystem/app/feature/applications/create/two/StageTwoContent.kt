/*
 * Renders the second step of creating an application, where the user collects constructions before
 * moving on. The step shows a loading indicator, or a header followed by one of two bodies: a
 * two-choice add block when the construction list is empty, or a horizontally scrolling row of
 * construction tabs with an add tile, followed by StageTwoConstructionContent. All state is read
 * from StageTwoDataHolder live data through observeAsState, so each change in that data recomposes
 * the affected part of the screen. Every tap is forwarded to a dataHolder method, and the holder
 * updates the observed data that the UI redraws from. A divider and the back/next bar sit below
 * the scrolling area in every state.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

import dev.icerock.moko.mvvm.livedata.compose.observeAsState

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.applications.create.StageBottom
import ru.jalrolio.ecosystem.app.feature.applications.create.StageHeader
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.createApplicationStepTitleColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.dividerColor
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue10
import ru.jalrolio.ecosystem.app.ui.utils.dashedBorder
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

@Composable
fun ApplicationStageTwoContent(
    stage: CreateApplicationStage,
    dataHolder: StageTwoDataHolder,
) {
    // Both values are observed as Compose state, so a change to the list or to the loading flag
    // recomposes this function. The scroll state is remembered unconditionally, so it survives
    // switching between loading and loaded.
    val constructions by dataHolder.constructions.observeAsState()
    val isLoading by dataHolder.isLoadingSelectedConstruction.observeAsState()
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column all the height left after the divider and the bottom bar,
        // which keeps the bar pinned to the bottom. Vertical scrolling is added only when not
        // loading, so the column keeps a bounded height in which LoadingContent's own weight(1f)
        // can fill the space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(if (isLoading) Modifier else Modifier.verticalScroll(scrollState))
                .padding(24.dp)
        ) {
            if (isLoading) {
                LoadingContent(modifier = Modifier.weight(1f))
            } else {
                StageHeader(stage = stage)
                Spacer(modifier = Modifier.height(20.dp))

                // An empty list shows the two ways to add a first construction. Any non-empty list
                // shows the tab row and the construction content.
                if (constructions.isEmpty()) {
                    StageTwoAddBlock(dataHolder)
                } else {
                    // The list is mapped to row items on every recomposition of this branch, so
                    // the row always reflects the latest observed list.
                    val rowList = constructions.map { it.toRowItem() }
                    ConstructionsRow(dataHolder, rowList)
                    Spacer(modifier = Modifier.height(20.dp))
                    StageTwoConstructionContent(dataHolder)
                }
            }
        }
        // The divider and StageBottom are outside the loading branch, so back and next stay on
        // screen while loading.
        Divider(color = dividerColor)
        StageBottom(
            onBackClick = dataHolder::onStageTwoBackClick,
            onNextClick = dataHolder::onStageTwoNextClick
        )
    }
}

@Composable
fun ConstructionsRow(
    dataHolder: StageTwoDataHolder,
    constructions: List<ConstructionRowItem>,
) {
    // The selected id is observed here rather than passed in. Selection changes therefore
    // recompose this row, and each tab is marked by comparing its id with this value.
    val selectedId by dataHolder.selectedConstructionId.observeAsState()
    Card(
        modifier = Modifier.fillMaxWidth().vekaBorder(),
        shape = RectangleShape
    ) {
        Column {
            val scrollState = rememberScrollState()

            // Modifier order matters here. The outer paddings are applied before horizontalScroll,
            // so they stay fixed while the items scroll. The final 16dp bottom padding comes after
            // the scrollbar modifier, so the area that modifier covers extends 16dp below the
            // items.
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp, bottom = 8.dp)
                    .horizontalScroll(scrollState)
                    .scrollbar(
                        state = scrollState,
                        horizontal = true,
                        knobColor = scrollBarColor,
                        trackColor = Color.Transparent
                    )
                    .padding(bottom = 16.dp)
            ) {
                // A spacer goes only between tabs, not after the last one. With 3 tabs there are 2
                // spacers, and the add tile adds its own leading spacer.
                constructions.forEachIndexed { index, item ->
                    ConstructionsRowItem(
                        item = item,
                        isSelected = item.id == selectedId,
                        onClick = dataHolder::onConstructionClick,
                        onRemoveClick = dataHolder::onRemoveConstructionClick
                    )
                    if (index != constructions.lastIndex) {
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
                // The add button is only offered while fewer than 10 constructions exist
                if (constructions.size < 10) {
                    // In this file the row is composed only with a non-empty list, so a tab always
                    // precedes this spacer. With 9 constructions the add tile is shown; with 10 it
                    // is hidden.
                    Spacer(modifier = Modifier.width(16.dp))
                    ConstructionRowAddItem(
                        onClick = dataHolder::onAddConstructionClick
                    )
                }
            }
        }
    }
}

/**
 * Draws one construction tab. Tapping the tab selects it by id, and the close button reports the
 * id together with the full, untrimmed name.
 */
@Composable
fun ConstructionsRowItem(
    item: ConstructionRowItem,
    isSelected: Boolean,
    onClick: (id: Int) -> Unit,
    onRemoveClick: (id: Int, title: String) -> Unit,
) {
    // Background, border and text colors each animate over 250ms with linear easing. When
    // isSelected flips during a transition, the animation heads to the new target from the current
    // color instead of jumping.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (isSelected) vekaBlue10 else Color.White,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing)
    )
    val animatedBorderColor by animateColorAsState(
        targetValue = if (isSelected) vekaBlue else borderColor,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing)
    )
    val animatedTextColor by animateColorAsState(
        targetValue = if (isSelected) vekaBlue else darkBlue,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing)
    )
    // The tab has a fixed height of 56dp and takes its width from its content. The background is
    // drawn first, then the ripple, then the border on top. The click lambdas are remembered with
    // item and callback as keys, so they are rebuilt only when either of those changes.
    Box(
        modifier = Modifier
            .height(56.dp)
            .background(color = animatedBackgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = remember(item, onClick) {
                    { onClick(item.id) }
                }
            )
            .border(1.dp, color = animatedBorderColor)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 4.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Names longer than 20 characters are cut to 20 and given "...". A 25-character name
            // therefore shows as 23 characters, while a name of exactly 20 characters is left
            // unchanged. The length is counted in UTF-16 chars.
            val trimmedTitle =
                if (item.name.length > 20) item.name.substring(0, 20) + "..." else item.name
            Text(
                text = trimmedTitle,
                modifier = Modifier.fillMaxWidth(),
                color = animatedTextColor,
                fontSize = 16.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = VekaCera.fontFamily,
                overflow = TextOverflow.Ellipsis
            )
            // The close button has a 48dp touch target around a 24dp icon and a red ripple of
            // radius 20dp. Its own clickable consumes the tap, so pressing it does not also fire
            // the tab's select click.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            radius = 20.dp,
                            color = Color.Red
                        ),
                        onClick = remember(item, onRemoveClick) {
                            { onRemoveClick(item.id, item.name) }
                        }
                    )
            ) {
                // The icon has no content description, so it is not announced by accessibility
                // services.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = gray
                )
            }
        }
    }
}

/**
 * Draws the tile that adds another construction. It is 56dp high to match the tabs, has a gray
 * dashed outline, and calls onClick as given, with no id.
 */
@Composable
fun ConstructionRowAddItem(
    onClick: () -> Unit,
) {
    // Elevation is zero, so no shadow appears around the dashed outline. The clickable comes
    // before dashedBorder in the chain, so the outline is applied on top of the ripple area.
    Card(
        modifier = Modifier
            .height(56.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = onClick
            )
            .dashedBorder(
                width = 1.dp,
                color = gray,
                shape = RectangleShape,
                dashLength = 8.dp,
                gapLength = 8.dp
            ),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp)
                .fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add_saved),
                contentDescription = null,
                tint = gray
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.createApplication_stageTwo_addConstruction),
                color = gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = VekaCera.fontFamily
            )
        }
    }
}


/**
 * Shows two side-by-side choices of equal width. The left one calls dataHolder.selectConstruction,
 * labelled with the add-saved string, and the right one calls dataHolder.createConstruction,
 * labelled with the add-manually string.
 */
@Composable
fun StageTwoAddBlock(
    dataHolder: StageTwoDataHolder
) {
    Card(
        modifier = Modifier.fillMaxWidth().vekaBorder(),
        shape = RectangleShape
    ) {
        // heightIn bounds the row between 280dp and 380dp, with the 24dp padding inside those
        // limits. Each column can therefore be at most 380 − 2×24 = 332dp tall. After the 20dp
        // spacer, the two weighted boxes in a column split the rest equally, 156dp each at that
        // height.
        Row(
            modifier = Modifier.fillMaxWidth()
                .heightIn(min = 280.dp, max = 380.dp)
                .padding(24.dp)
        ) {
            // weight(1f) on both columns, with the 24dp spacer between them, gives each column
            // half of the width that is left. The left choice has a 2dp blue dashed outline, and
            // the right one has a 1dp gray outline.
            Column(
                modifier = Modifier.weight(1f)
                    .dashedBorder(
                        width = 2.dp,
                        color = vekaBlue,
                        shape = RectangleShape,
                        dashLength = 8.dp,
                        gapLength = 8.dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            color = MaterialTheme.colors.secondary
                        ),
                        onClick = dataHolder::selectConstruction
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon sits at the bottom of the upper half and the label at the top of the
                // lower half. Together with the 20dp spacer, this keeps icon and text grouped
                // around the vertical center, whatever the column height.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // This image is drawn without a color filter, unlike the right-hand icon,
                    // which is tinted to its label color.
                    Image(
                        painter = painterResource(R.drawable.ic_add_saved),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.FillHeight
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text fills the width and is centered with TextAlign.Center even though
                    // its box aligns to TopStart. maxLines = 2 with a 20sp line height caps the
                    // label at two 20sp lines.
                    Text(
                        text = stringResource(R.string.createApplication_stageTwo_addSaved),
                        modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                        color = vekaBlue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                        maxLines = 2
                    )
                }
            }
            Spacer(modifier = Modifier.width(24.dp))
            // The right column repeats the left column's layout, but its click goes to
            // dataHolder.createConstruction instead of selectConstruction.
            Column(
                modifier = Modifier.weight(1f)
                    .dashedBorder(
                        width = 1.dp,
                        color = gray,
                        shape = RectangleShape,
                        dashLength = 8.dp,
                        gapLength = 8.dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            color = MaterialTheme.colors.secondary
                        ),
                        onClick = dataHolder::createConstruction
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // ColorFilter.tint gives this icon the same color as the label under it.
                    Image(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(createApplicationStepTitleColor)
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.createApplication_stageTwo_addManualy),
                        modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                        color = createApplicationStepTitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                        maxLines = 2
                    )
                }
            }
        }
    }
}
