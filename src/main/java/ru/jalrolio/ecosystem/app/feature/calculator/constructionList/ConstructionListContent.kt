/*
 * Shows a scrollable column with up to two cards: one for draft constructions and one for saved
 * ones. Each card lists its items through ConstructionTable. ConstructionListContent decides which
 * cards appear and passes its create and details callbacks unchanged to DraftsTable and
 * SavedTable. Each card tags its rows with a fixed ConstructionStatus, DRAFT or SAVED, alongside
 * the details callback, which takes a status and an id. The round plus button that calls
 * onCreateWindowClick sits on the drafts card only when there are no saved constructions, and on
 * the saved card otherwise.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionList

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaExtendedCard
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus

/**
 * When both lists are empty, nothing is drawn inside the column. When either list has items,
 * exactly one plus button shows. If there are only drafts, it sits in the drafts header; whenever
 * saved items exist, it sits in the saved card's actions.
 */
@Composable
fun ConstructionListContent(
    modifier: Modifier = Modifier,
    drafts: List<ConstructionListItem>,
    constructions: List<ConstructionListItem>,
    onCreateWindowClick: () -> Unit,
    onDetailsClick: (status: ConstructionStatus, id: Int) -> Unit,
) {
    val state = rememberScrollState()
    // verticalScroll comes before the paddings, so the padding lies inside the scrolled content
    // and moves with it. The end inset is 16 dp before the scrollbar modifier and 16 dp after it,
    // 32 dp in all, which matches the 32 dp start inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state)
            .padding(start = 32.dp, top = 32.dp, end = 16.dp, bottom = 32.dp)
            .scrollbar(
                state = state,
                horizontal = false,
                knobColor = scrollBarColor,
                trackColor = Color.Transparent
            )
            .padding(end = 16.dp)
    ) {
        if (drafts.isNotEmpty())
            DraftsTable(
                drafts = drafts,
                isShowCreateWindow = constructions.isNullOrEmpty(),
                onCreateWindowClick = onCreateWindowClick,
                onDetailsClick = onDetailsClick,
                modifier = Modifier.fillMaxWidth()
            )

        // The 20 dp gap is needed only when both cards are present.
        if (drafts.isNotEmpty() && constructions.isNotEmpty())
            Spacer(Modifier.height(20.dp))

        if (constructions.isNotEmpty())
            SavedTable(
                constructions = constructions,
                isShowCreateWindow = constructions.isNotEmpty(),
                onCreateWindowClick = onCreateWindowClick,
                onDetailsClick = onDetailsClick,
                modifier = Modifier.fillMaxWidth()
            )
    }
}

@Composable
fun DraftsTable(
    drafts: List<ConstructionListItem>,
    isShowCreateWindow: Boolean,
    onCreateWindowClick: () -> Unit,
    onDetailsClick: (status: ConstructionStatus, id: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header is built by hand here, unlike in SavedTable, so that a help icon can sit right
    // after the title.
    Card(
        shape = RectangleShape,
        modifier = modifier
            .fillMaxWidth()
            .vekaBorder()
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.constructions_draftConstructions_title),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    color = darkBlue,
                    fontFamily = VekaCera.fontFamily
                )
                Box(
                    contentAlignment = Alignment.TopStart
                ) {

                    // The flag is remembered inside this Box, so each DraftsTable keeps its own
                    // tooltip state. The icon sets it, and the tooltip's dismiss callback clears
                    // it.
                    var tooltipShowed by remember {
                        mutableStateOf(false)
                    }

                    // The padding comes before the clip, size and clickable, so it adds space
                    // around the icon without being tappable. The 18 dp tap area and its ripple
                    // stay round.
                    Image(
                        painter = painterResource(R.drawable.ic_question),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 3.dp)
                            .clip(CircleShape)
                            .size(18.dp)
                            .clickable { tooltipShowed = true }
                    )

                    DraftsTooltip(
                        visible = tooltipShowed,
                        onDismiss = { tooltipShowed = false }
                    )
                }
                // The weighted spacer takes the leftover row width, which pushes the plus button
                // to the right edge.
                Spacer(Modifier.weight(1.0f))

                if (isShowCreateWindow)
                    Box(
                        modifier = Modifier.height(36.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon is 36 dp, the same as the Box height. The clip comes before
                        // clickable, so the ripple is circular.
                        Icon(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clip(CircleShape)
                                .size(36.dp)
                                .clickable(onClick = onCreateWindowClick),
                            tint = vekaBlue
                        )
                    }
            }
            // Rows are tagged DRAFT here and SAVED in SavedTable, and ConstructionTable receives
            // that status together with onDetailsClick.
            ConstructionTable(
                items = drafts,
                status = ConstructionStatus.DRAFT,
                onDetailsClick = onDetailsClick
            )
        }
    }
}

@Composable
fun SavedTable(
    constructions: List<ConstructionListItem>,
    isShowCreateWindow: Boolean,
    onCreateWindowClick: () -> Unit,
    onDetailsClick: (status: ConstructionStatus, id: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The plus button goes in the card's actions slot and the table in its content slot.
    // VekaExtendedCard decides where the title and both slots are placed.
    VekaExtendedCard(
        title = stringResource(R.string.constructions_savedConstructions_title),
        modifier = modifier,
        actions = {
            if (isShowCreateWindow)
                Box(
                    modifier = Modifier.height(36.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_plus),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clip(CircleShape)
                            .size(36.dp)
                            .clickable(onClick = onCreateWindowClick),
                        tint = vekaBlue
                    )
                }
        },
        content = {
            ConstructionTable(
                items = constructions,
                status = ConstructionStatus.SAVED,
                onDetailsClick = onDetailsClick
            )
        }
    )
}
