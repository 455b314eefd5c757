/*
 * Draws one profile menu tile as a Compose card whose whole surface reacts to taps. The caller
 * supplies width and placement through the modifier. The card adds a border and, only when
 * isSmallScreen() is false, a fixed 196dp height. Inside, a full-size Box layers an optional
 * circular badge with a column that holds the icon and, on larger screens, the title.
 * isSmallScreen() is read twice per composition, once for the height and once for the label.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.utils.isSmallScreen

// Clickable menu card with an icon, a label (hidden on small screens), and an optional
// count badge in its top end corner.
@Composable
internal fun MenuLinksItem(
        modifier: Modifier,
        title: String,
        painter: Painter,
        count: Int? = null,
        onClick: () -> Unit
) {
    // On small screens no height is set here, so the tile is only as tall as the caller's modifier
    // and the icon with its padding allow. Otherwise the fixed 196dp keeps the tile the same
    // height whatever the title's length.
    Card(
            modifier = if (isSmallScreen()) modifier.vekaBorder() else modifier.vekaBorder().height(196.dp),
            shape = RectangleShape
    ) {
        // The clickable is placed on a fillMaxSize Box rather than on the Card, so the ripple,
        // tinted with the theme's secondary color, covers the whole card. The interaction source
        // is remembered so it persists across recompositions.
        Box(
                modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = MaterialTheme.colors.secondary),
                                onClickLabel = null,
                                role = null,
                                onClick = onClick
                        ),
                contentAlignment = Alignment.TopStart) {
            // Only null hides the badge, so a count of 0 still shows a circle with "0".
            if (count != null) {
                // The modifier order matters here: padding comes before clip and size, so the 24dp
                // circle sits 16dp in from the top and end edges. The clip and background then
                // shape only that inner circle. TopEnd overrides the Box's TopStart default for
                // this child alone.
                Box(
                        modifier = Modifier
                                .padding(top = 16.dp, end = 16.dp)
                                .clip(CircleShape)
                                .align(Alignment.TopEnd)
                                .size(24.dp)
                                .background(color = vekaBlue, shape = CircleShape),
                        contentAlignment = Alignment.Center
                ) {
                    // The count is drawn with toString() in the same 24dp circle whatever its
                    // digit count. The 2dp top padding shifts the glyphs slightly downward inside
                    // the full-height text box.
                    Text(
                            text = count.toString(),
                            modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(top = 2.dp),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W700,
                            fontFamily = VekaCera.fontFamily,
                            textAlign = TextAlign.Center,
                    )
                }
            }
            // The column is placed after the badge, so it draws above it in the Box. Its 24dp
            // padding plus the icon's 16dp top padding puts the icon 40dp below the card's top
            // edge.
            Column(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
            ) {
                Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        tint = darkBlue
                )
                // When this branch is skipped, the tile shows no text at all, because the icon
                // above passes a null contentDescription.
                if (!isSmallScreen())
                    BodyText(
                            text = title,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            fontSize = 16.sp,
                            color = darkBlue
                    )
            }
        }
    }
}
