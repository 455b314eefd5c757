/*
 * Renders the applications table as one lazy list that switches between a partner layout and a
 * user layout based on the auth status. ApplicationsContent decides which header and row
 * composable each list entry becomes. It also turns scroll position into a one-shot end-of-list
 * callback for paging, and wraps the list in pull-to-refresh. Every header, row and loader is
 * framed by StartMarginCardTable and EndMarginCardTable, so their fixed-width strips line up into
 * the card's left and right edges, and BottomMarginCardTable closes the card. Headers and rows
 * read column sizes from the same two top-level lists by index, so each list must stay as long as
 * its titles and values.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.details.VekaTooltip
import ru.jalrolio.ecosystem.app.feature.sections.details.tooltipShape
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.avatarInfoBackground
import ru.jalrolio.ecosystem.app.ui.theme.backgroundColor
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.app.ui.widget.text.CaptionText
import ru.jalrolio.ecosystem.app.utils.bottomBorder
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems

/**
 * Per-column weights for the six user columns, in the same order as the titles in UserTableHeader
 * and the values in UserTableRowItem; a missing entry makes the index lookup throw.
 */
private val userWeightsList = listOf(0.45f, 0.9f, 1.2f, 1.7f, 0.9f, 0.7f)
/**
 * Fixed widths for the four partner columns, shared by PartnerTableHeader and PartnerTableRowItem
 * so header cells sit exactly above row cells; the list needs one entry per column.
 */
private val partnerWidthsList = listOf(
    86.dp,
    208.dp,
    182.dp,
    140.dp,
)

/**
 * Builds the scrollable table from already-paged items. It holds no data of its own and reports
 * clicks, paging and refresh back through the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ApplicationsContent(
    userAuthStatus: UserAuthStatus,
    applicationsStatus: ApplicationStatus?,
    isLoading: Boolean,
    applications: List<PaginationItems>,
    isRefreshing: Boolean,
    isTakeToWorkSending: Boolean,
    onChangeApplicationsStatus: (ApplicationStatus) -> Unit,
    onApplicationClick: (Int) -> Unit,
    onTakeToWorkClick: (Int) -> Unit,
    onReachEndOfList: () -> Unit,
    onPullRefresh: () -> Unit,
) {
    // Kept here so both the end-of-list check and the scrollbar read the same scroll position as
    // the LazyColumn.
    val listState = rememberLazyListState()
    // True once the last visible item is within two items of the end of the list
    val endReached = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsNumber = layoutInfo.totalItemsCount
            // The +1 turns the last visible index into a count of items shown, and no visible item
            // counts as index 0. Example: with 12 items in total, a last visible index of 9 gives
            // 10 > 10, false; index 10 gives 11 > 10, true.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1

            lastVisibleItemIndex > (totalItemsNumber - 2)
        }
    }

    // Keyed on the remembered state object, so the collector starts once and keeps running across
    // recompositions. distinctUntilChanged makes onReachEndOfList fire only on a false-to-true
    // change. Staying at the bottom does not repeat the call. Once new items push the end away,
    // the value drops to false, and the next approach fires it again.
    LaunchedEffect(endReached) {
        snapshotFlow { endReached.value }
            .distinctUntilChanged()
            .collect { reached ->
                if (reached) onReachEndOfList()
            }
    }

    // refreshing follows the caller's flag, so the indicator stays up until the caller sets
    // isRefreshing back to false.
    val state = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onPullRefresh
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters: the end padding comes before the white background, so an 8dp
        // strip on the right keeps the Box's backgroundColor.
        LazyColumn(
            modifier = Modifier
                .pullRefresh(state = state)
                .padding(end = 8.dp)
                .background(Color.White)
                .fillMaxWidth()
                .scrollbar(
                    listState,
                    false,
                    knobColor = scrollBarColor,
                    trackColor = backgroundColor,
                ),
            state = listState,
        ) {
            // Partners get a status switcher and a single loader while isLoading is true. Every
            // other auth status goes straight to the user table with no loading gate.
            if (userAuthStatus == UserAuthStatus.AUTHORIZED_PARTNER) {
                item { ApplicationsButtonBar(applicationsStatus, onChangeApplicationsStatus) }
                if (isLoading) {
                    item { LoaderTableItem() }
                } else {
                    item { PartnerTableHeader() }
                    // index counts over all paging entries, loader entries included, so the stripe
                    // colour and the last-row check follow positions in applications rather than
                    // only the application rows.
                    applications.forEachIndexed { index, application ->
                        when (application) {
                            is PaginationItems.ApplicationItem -> {
                                item {
                                    // Even indices get avatarInfoBackground and odd ones
                                    // backgroundColor. The last entry draws a white bottom border,
                                    // so no line shows above the card's closing margin.
                                    PartnerTableRowItem(
                                        application = application.toDomain(),
                                        status = applicationsStatus,
                                        background = if (index % 2 == 0) avatarInfoBackground else backgroundColor,
                                        isTakeToWorkSending = isTakeToWorkSending,
                                        isLastItem = index == (applications.size - 1),
                                        onTakeToWorkClick = { onTakeToWorkClick(application.id) },
                                    ) {
                                        onApplicationClick(application.id)
                                    }
                                }
                            }

                            // A paging loader entry shows a spinner row in place; any other
                            // PaginationItems subtype renders nothing.
                            PaginationItems.LoadingItem -> item { LoaderTableItem() }
                            else -> {}
                        }
                    }
                }
            } else {
                // Same mapping as the partner branch, but with the six-column row and no
                // take-to-work action.
                item { UserTableHeader() }
                applications.forEachIndexed { index, application ->
                    when (application) {
                        is PaginationItems.ApplicationItem -> {
                            item {
                                UserTableRowItem(
                                    application = application.toDomain(),
                                    background = if (index % 2 == 0) avatarInfoBackground else backgroundColor,
                                    isLastItem = index == (applications.size - 1),
                                ) {
                                    onApplicationClick(application.id)
                                }
                            }
                        }

                        PaginationItems.LoadingItem -> item { LoaderTableItem() }
                        else -> {}
                    }
                }
            }

            // Always the last list item, so the card's bottom edge scrolls with the content and
            // the list always holds at least a header and this item.
            item {
                BottomMarginCardTable()
            }
        }
        // Declared after the list inside the Box, so it draws above the rows, centred at the top.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Shows the table caption with a question icon that opens ApplicationTooltip. The visibility flag
 * lives in remembered local state: tapping the icon sets it true, and the tooltip's dismiss
 * callback sets it false.
 */
@Composable
fun TitleAndTooltip() {
    Row(
        modifier = Modifier.fillMaxWidth().height(52.dp),
        verticalAlignment = Alignment.Top,
    ) {
        StartMarginCardTable()
        Column {
            Row(
                modifier = Modifier.padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CaptionText(
                    text = stringResource(R.string.applications_table_title),
                    fontSize = 18.sp,
                )
                Box(contentAlignment = Alignment.TopStart) {
                    var tooltipShowed by remember { mutableStateOf(false) }
                    val ic = painterResource(id = R.drawable.ic_question)
                    Image(
                        painter = ic,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clip(CircleShape)
                            .size(18.dp)
                            .clickable { tooltipShowed = true }
                    )
                    ApplicationTooltip(tooltipShowed) { tooltipShowed = false }
                }
            }
        }
        // The weighted spacer pushes EndMarginCardTable to the right edge, so the caption row
        // lines up with the card borders below.
        Spacer(Modifier.weight(1f))
        EndMarginCardTable()
    }
}

/**
 * Four header cells sized from partnerWidthsList. The 76dp row is 24dp of top padding above the
 * 52dp title band, and its bottom border separates it from the first data row.
 */
@Composable
private fun PartnerTableHeader() {
    val titles = listOf(
        stringResource(id = R.string.applications_table_identifier),
        stringResource(id = R.string.applications_table_type),
        stringResource(id = R.string.applications_table_city),
        stringResource(id = R.string.applications_table_creationDate),
    )
    Row(
        modifier = Modifier.fillMaxWidth().bottomBorder(1.dp, borderColor).height(76.dp),
        verticalAlignment = Alignment.Top,
    ) {
        StartMarginCardTable()
        Row(
            modifier = Modifier.padding(top = 24.dp).height(52.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            titles.forEachIndexed { index, item ->
                HeaderText(item, Modifier.width(partnerWidthsList[index]))
            }
        }
        Spacer(Modifier.weight(1f))
        EndMarginCardTable()
    }
}

/**
 * Six weighted header cells; the fixed spacers reserve the same extra width that UserTableRowItem
 * spends on icons.
 */
@Composable
private fun UserTableHeader() {
    val titles = listOf(
        stringResource(id = R.string.applications_table_identifier),
        stringResource(id = R.string.applications_table_status),
        stringResource(id = R.string.applications_table_type),
        stringResource(id = R.string.applications_table_partner),
        stringResource(id = R.string.applications_table_contract),
        stringResource(id = R.string.applications_table_creationDate),
    )
    Row(
        modifier = Modifier.fillMaxWidth().bottomBorder(1.dp, borderColor).height(52.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StartMarginCardTable()
        titles.forEachIndexed { index, item ->
            HeaderText(item, Modifier.weight(userWeightsList[index]))
            // 18dp equals the status dot's 8dp padding plus its 10dp size, and 56dp equals the
            // arrow's 16dp padding on each side plus its 24dp size. This way the weighted columns
            // share the same leftover width in the header and in the rows.
            when (index) {
                1 -> Spacer(Modifier.width(18.dp))
                titles.lastIndex -> Spacer(Modifier.width(56.dp))
            }
        }
        EndMarginCardTable()
    }
}

@Composable
private fun HeaderText(text: String, modifier: Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(start = 8.dp),
        color = subtextColor,
        fontSize = 14.sp,
        fontFamily = VekaCera.fontFamily,
        maxLines = 1,
    )
}

/**
 * Builds one partner row: four fixed-width cells, then either a take-to-work button or a details
 * arrow, depending on the status tab. The whole row is clickable, and the button handles its own
 * taps.
 */
@Composable
internal fun PartnerTableRowItem(
    application: Application,
    status: ApplicationStatus?,
    background: Color,
    isTakeToWorkSending: Boolean,
    isLastItem: Boolean,
    onTakeToWorkClick: () -> Unit,
    onClick: () -> Unit,
) {
    // Order must match the partner titles and partnerWidthsList; a null city shows as an empty
    // cell.
    val values = listOf(
        application.id.toString(),
        stringResource(id = application.type),
        application.city ?: "",
        application.createdAt,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(background)
            .bottomBorder(1.dp, if (isLastItem) Color.White else borderColor)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StartMarginCardTable()
        values.forEachIndexed { index, item ->
            Text(
                text = item,
                modifier = Modifier.width(partnerWidthsList[index]).padding(start = 8.dp),
                fontSize = 16.sp,
                fontFamily = VekaCera.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
        // The weighted spacer takes whatever width the fixed columns leave, pushing the action to
        // the right edge.
        Spacer(Modifier.weight(1f))
        // Only the NEW tab offers taking an application into work; a null or any other status
        // shows the arrow icon instead.
        if (status == ApplicationStatus.NEW) {
            BlueFilledButton(
                text = stringResource(R.string.applications_buttons_takeInProgress),
                modifier = Modifier.size(width = 156.dp, height = 40.dp),
                isLoading = isTakeToWorkSending,
            ) {
                // Taps while a request is pending are ignored, so this row cannot start a second
                // request while isTakeToWorkSending is true.
                when {
                    isTakeToWorkSending -> {}
                    else -> onTakeToWorkClick()
                }
            }
            Spacer(Modifier.width(16.dp))
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_applications_to_details),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 16.dp).size(24.dp),
                tint = gray,
            )
        }
        EndMarginCardTable()
    }
}

/**
 * Builds one user row with six weighted cells, a coloured status dot after the identifier and a
 * details arrow after the last cell; the whole row is clickable.
 */
@Composable
internal fun UserTableRowItem(
    application: Application,
    background: Color,
    isLastItem: Boolean,
    onClick: () -> Unit,
) {
    // Order must match the user titles and userWeightsList. status and type are string resource
    // ids, resolved here.
    val values = listOf(
        application.id.toString(),
        stringResource(id = application.status),
        stringResource(id = application.type),
        application.partner,
        application.contract,
        application.createdAt,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(background)
            .bottomBorder(1.dp, if (isLastItem) Color.White else borderColor)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StartMarginCardTable()
        values.forEachIndexed { index, item ->
            Text(
                text = item,
                modifier = Modifier.weight(userWeightsList[index]).padding(start = 8.dp),
                fontSize = 16.sp,
                fontFamily = VekaCera.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            // Icons are added after the cell at that index: 0 puts the dot after the identifier,
            // and the last index puts the arrow at the row's end.
            when (index) {
                0 -> {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_indicator_status_application),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp).size(10.dp),
                        tint = application.indicator,
                    )
                }
                values.lastIndex -> {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_applications_to_details),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 16.dp).size(24.dp),
                        tint = gray,
                    )
                }
            }
        }
        EndMarginCardTable()
    }
}

/**
 * Draws the help text inside VekaTooltip as a shadowed bubble with a close icon. The close icon
 * and VekaTooltip's own dismissal call the same onDismiss callback.
 */
@Composable
fun ApplicationTooltip(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    VekaTooltip(
        visible = visible,
        onDismiss = onDismiss,
    ) {
        // tooltipShape takes pixel sizes, so the dp values are converted with the current screen
        // density.
        val cornerSizePx = with(LocalDensity.current) { 28.dp.toPx() }
        val arrowPointPx = with(LocalDensity.current) { 10.dp.toPx() }

        val shape = tooltipShape(cornerSizePx, arrowPointPx)
        // On API 29 and later the border width is zero, so only older devices get a 1dp outline
        // around the shadowed shape.
        val borderWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0.dp else 1.dp

        Row(
            modifier = Modifier
                .shadow(8.dp, shape)
                .border(borderWidth, borderColor, shape)
                .background(Color.White, shape)
                .padding(start = 16.dp, top = 12.dp, end = 22.dp, bottom = 24.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // widthIn keeps the text between 210dp and 320dp wide, whatever its length.
            AccurateText(
                text = stringResource(R.string.applications_table_tooltipText),
                modifier = Modifier.widthIn(210.dp, 320.dp),
                color = darkBlue,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
            Spacer(Modifier.width(12.dp))
            // Clipping to a rectangle keeps the click ripple within the 16dp icon.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(16.dp)
                    .clip(shape = RectangleShape)
                    .clickable(onClick = onDismiss),
                tint = gray,
            )
        }
    }
}

/**
 * Full-width spinner row framed by the card margins, used both for the initial load and for the
 * paging loader entry.
 */
@Composable
fun LoaderTableItem() {
    Row(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        StartMarginCardTable()
        // The weight lets the spinner area fill all the space between the two margins.
        Box(
            modifier = Modifier
                .background(Color.White)
                .weight(1f)
                .height(52.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = vekaBlue)
        }
        EndMarginCardTable()
    }
}

/**
 * A 32dp background strip with a 2dp line along its bottom. The 32dp start and 20dp end padding
 * match the outer strips of the side margins, so the line meets the card's side borders.
 */
@Composable
fun TopMarginCardTable() {
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(32.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 20.dp),
            color = borderColor,
            thickness = 2.dp
        )
    }
}

/**
 * Closes the card: a 24dp white band framed by the side margins, then a 32dp background strip
 * whose top line joins the side borders.
 */
@Composable
fun BottomMarginCardTable() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            StartMarginCardTable()
            Spacer(Modifier.weight(1f).height(24.dp))
            EndMarginCardTable()
        }
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(32.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 20.dp),
                color = borderColor,
                thickness = 2.dp
            )
        }
    }
}

/**
 * Left edge of the card: a 32dp background strip, a 2dp border line and 24dp of white inner
 * padding, 58dp in all. fillMaxHeight makes it take the height of the enclosing row.
 */
@Composable
fun StartMarginCardTable() {
    Row {
        Box(modifier = Modifier.width(32.dp).background(backgroundColor).fillMaxHeight())
        Divider(Modifier.fillMaxHeight().width(2.dp), color = borderColor)
        Box(modifier = Modifier.width(24.dp).background(Color.White).fillMaxHeight())
    }
}

/**
 * Mirror of the left edge: 24dp white, 2dp border and 20dp background, 46dp in all. The narrower
 * outer strip matches the 20dp end padding of the horizontal dividers.
 */
@Composable
fun EndMarginCardTable() {
    Row {
        Box(modifier = Modifier.width(24.dp).background(Color.White).fillMaxHeight())
        Divider(Modifier.fillMaxHeight().width(2.dp), color = borderColor)
        Box(modifier = Modifier.width(20.dp).background(backgroundColor).fillMaxHeight())
    }
}

/**
 * Preview of the spinner row on its own.
 */
@Preview
@Composable
fun LoaderTableItemPreview() {
    LoaderTableItem()
}
