/*
 * Provides two card wrappers for auth screens that share one private layout. One is a fixed-size
 * card; the other sizes to its content up to a maximum width. Both pass their flags and content
 * unchanged to CardContent. CardContent centres the card in a full-screen box, optionally overlays
 * a close icon in the top-right corner, and places the caller's content in a scrollable,
 * horizontally padded column.
 */
package ru.jalrolio.ecosystem.app.feature.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.ui.theme.gray

@Composable
fun AuthCard(
    modifier: Modifier = Modifier,
    isSmallScreen: Boolean,
    isCloseIconVisible: Boolean = false,
    onCloseIconClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // The size depends on isSmallScreen: 448 by 552 dp when true, and 530 by 658 dp otherwise. It
    // is appended after the caller's modifier.
    CardContent(
        modifier = modifier.size(
            width = if (isSmallScreen) 448.dp else 530.dp,
            height = if (isSmallScreen) 552.dp else 658.dp
        ),
        isSmallScreen = isSmallScreen,
        isCloseIconVisible = isCloseIconVisible,
        onCloseIconClick = onCloseIconClick,
        content = content
    )
}

@Composable
fun ConfirmAccountDialogCard(
    modifier: Modifier = Modifier,
    isSmallScreen: Boolean,
    isCloseIconVisible: Boolean = false,
    onCloseIconClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // The width follows the content but stops at 480 dp, and the height always follows the
    // content. Here isSmallScreen only picks the column padding inside CardContent.
    CardContent(
        modifier = modifier
            .wrapContentWidth()
            .widthIn(max = 480.dp)
            .wrapContentHeight(),
        isSmallScreen = isSmallScreen,
        isCloseIconVisible = isCloseIconVisible,
        onCloseIconClick = onCloseIconClick,
        content = content
    )
}

/**
 * The caller's modifier goes to the Card rather than the outer Box. This way sizing applies to the
 * card while the Box still fills the screen.
 */
@Composable
private fun CardContent(
    modifier: Modifier = Modifier,
    isSmallScreen: Boolean,
    isCloseIconVisible: Boolean = false,
    onCloseIconClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    val focusManager = LocalFocusManager.current
    // It is remembered so the same source survives recomposition.
    val source = remember { MutableInteractionSource() }
    // Tapping anywhere around the card clears focus without a ripple
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = source, indication = null) { focusManager.clearFocus() },
        contentAlignment = Alignment.Center
    ) {
        // RectangleShape gives the card square corners.
        Card(modifier = modifier, shape = RectangleShape) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The icon shares a Box with the column, so it draws over the column's top-right
                // area instead of pushing content down.
                if (isCloseIconVisible) {
                    // This source is remembered inside the condition. It is dropped while the icon
                    // is hidden and created again when the icon reappears.
                    val iconSource = remember { MutableInteractionSource() }
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(20.dp)
                            .clickable(
                                interactionSource = iconSource,
                                indication = ripple(
                                    bounded = true,
                                    color = MaterialTheme.colors.secondary
                                ),
                                onClick = onCloseIconClick
                            ),
                        tint = gray
                    )
                }
                // Scrolling is applied before the padding, so the padded content scrolls as one
                // unit. This lets content taller than the fixed card height stay reachable.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = if (isSmallScreen) 40.dp else 65.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The content runs in ColumnScope, so callers can use column-only modifiers
                    // such as weight.
                    content()
                }
            }
        }
    }
}
