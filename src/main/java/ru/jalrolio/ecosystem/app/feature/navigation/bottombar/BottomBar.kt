/*
 * Draws a five-slot bottom navigation bar in Compose and sends taps to the navigation controller.
 * BottomBar builds the fixed item list and gives each slot an equal share of the row.
 * BottomNavigationItem draws one slot's highlight, icon and optional label, and handles
 * navigation. Selection is not read from the back stack: the caller passes the selected item, and
 * each slot compares itself with it.
 */
package ru.jalrolio.ecosystem.app.feature.navigation.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.utils.getNonScaledSp

@Composable
fun BottomBar(navController: NavHostController, selectedItem: BottomBarItem, isB2BUser: Boolean) {
    BottomNavigation(modifier = Modifier.height(76.dp)) {
        Column {
            Spacer(modifier = Modifier.height(10.dp))

            Row(verticalAlignment = Alignment.Top) {
                // Exactly five items with weight 1f each, so every slot gets a fifth of the row.
                // Only the third slot varies: Measurer for B2B users, Calculator otherwise.
                listOf(
                    BottomBarItem.Main,
                    BottomBarItem.Catalog,
                    if (isB2BUser) BottomBarItem.Measurer else BottomBarItem.Calculator,
                    BottomBarItem.Support,
                    BottomBarItem.Profile
                ).forEach { item ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // Selection is plain equality with selectedItem, so if the caller passes
                        // an item that is not in this list, no slot is highlighted.
                        BottomNavigationItem(
                            navController = navController,
                            item = item,
                            selected = selectedItem == item,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BottomNavigationItem(
    navController: NavController,
    item: BottomBarItem,
    selected: Boolean,
) {
    // Order matters here. Padding comes before clip, so the 5dp margin stays outside the
    // cut-corner shape. The background and ripple added afterwards are clipped to that shape.
    var modifier: Modifier = Modifier
        .padding(5.dp)
        .clip(CutCornerShape(50))

    // The highlight is added before clickable, so the ripple draws over it.
    if (selected)
        modifier = modifier
            .background(MaterialTheme.colors.secondaryVariant)

    modifier = modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                bounded = true,
                color = MaterialTheme.colors.secondary
            ),
            onClick = {
                if (item.screenName != navController.currentBackStackEntry?.destination?.route) {
                    // Tapping the slot whose route is already current does nothing; otherwise the
                    // app navigates to the item's screenName.
                    navController.navigateSingleTop(item.screenName, false)
                }
            }
        )
        .padding(horizontal = 28.dp, vertical = 0.dp)
        .height(48.dp)

    // The Row centres itself with its own align, so the box's TopStart alignment has no visible
    // effect on it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same colour tints the icon and the label, so both switch together on selection.
            val color = if (selected) MaterialTheme.colors.secondary
            else MaterialTheme.colors.primaryVariant

            Image(
                imageVector = ImageVector.vectorResource(item.iconId),
                contentDescription = stringResource(item.labelId),
                modifier = Modifier.height(32.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(color)
            )

            // maxWidth is the width left in the Row after the icon, inside the 5dp and 28dp
            // paddings on each side. For a 32dp-wide icon, a slot must be wider than 112 + 66 + 32
            // = 210dp to show the label, so a bar about 1050dp wide or more. Narrower bars show
            // icons only.
            BoxWithConstraints() {
                if (maxWidth > 112.dp) {
                    Text(
                        text = stringResource(item.labelId),
                        modifier = Modifier.padding(start = 12.dp),
                        color = color,
                        fontSize = getNonScaledSp(16),
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
