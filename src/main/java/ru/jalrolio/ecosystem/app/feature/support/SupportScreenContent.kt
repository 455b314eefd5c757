/*
 * Builds the support screen as one vertically scrolling column: a main support block first, then,
 * only for users who are not authorized partners, a row with a help card and a feedback card side
 * by side, and finally the FAQ list. The screen holds no state of its own and passes each callback
 * down to its section. The same onSupportClick reaches both the main block and the FAQ.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.library.entities.support.Question

@Composable
fun SupportScreenContent(
    isPartnerAuthorized: Boolean,
    questions: List<Question>,
    onContactClick: () -> Unit,
    onSupportClick: () -> Unit,
    onStoreClick: () -> Unit
) {
    // Padding comes after verticalScroll, so the 32dp inset sits inside the scrolled content and
    // scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SupportMainContent(
            modifier = Modifier.height(IntrinsicSize.Min),
            onSupportClick = onSupportClick,
        )

        // Authorized partners skip only this row; the blocks above and below always render.
        if (!isPartnerAuthorized) {
            // IntrinsicSize.Min sets the row to its tallest child's minimum height, and each
            // child's fillMaxHeight then stretches to it, so both cards match in height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both cards use weight(1f), so they split the row's width equally after the 20dp
                // gap.
                SupportHelpContent(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onContactClick = onContactClick
                )
                SupportFeedback(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onStoreClick = onStoreClick
                )
            }
        }

        SupportFaqContent(
            modifier = Modifier.fillMaxWidth(),
            questions = questions,
            onSupportClick = onSupportClick
        )
    }
}

@TransparentPreview
@Composable
fun SupportScreenContentPreview() {
    VekaTheme {
        // The trailing lambda binds to the last parameter, onStoreClick.
        SupportScreenContent(
            isPartnerAuthorized = false,
            onContactClick = {},
            onSupportClick = {},
            questions = emptyList(),
        ) {}
    }
}
