/*
 * Draws a round tap target for requesting the location, showing a GPS icon when idle and a spinner
 * while loading. Taps go through GetLocationClick, which drops them while a load is in progress.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue

// Location button: shows a progress indicator while the location is being fetched
@Composable
internal fun LocationIconContent(
    isLocationLoading: Boolean,
    clickableConfig: ProfileClickableConfig
) {
    // The 48 dp box leaves a 40 dp circle after the 4 dp padding, and the clip bounds the ripple
    // to that circle.
    Box(
        modifier = Modifier
            .size(48.dp)
            .padding(4.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = remember(isLocationLoading, clickableConfig) {
                    // Keyed on both inputs because GetLocationClick copies isLocationLoading when
                    // it is built. Without the key, the remembered instance would keep its stale
                    // false and keep firing taps during loading.
                    GetLocationClick(isLocationLoading, clickableConfig)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both branches are 24 dp, so the centred content keeps one size when the spinner and the
        // icon swap.
        if (isLocationLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = vekaBlue
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_gps),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
