/*
 * Draws a white, slightly elevated toolbar whose title is the explicit title or, failing that, the
 * localized menu title. Below the title row it shows breadcrumbs built from the menu's items. The
 * back-button click, breadcrumb clicks and trailing content are passed in by the caller and
 * forwarded unchanged.
 */
package ru.jalrolio.ecosystem.app.ui.widget.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.compose.localized
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.MenuItem
import ru.jalrolio.ecosystem.library.entities.TopMenuItem

/**
 * An explicit title wins even when a menu is given, but that menu's items still drive the
 * breadcrumbs. A null title with a null menu or menu title renders nothing at all.
 */
@Composable
fun VekaToolbar(
    title: String? = null,
    titleFontSize: TextUnit = 24.sp,
    menu: Menu? = null,
    contentAlignment: Alignment.Vertical = Alignment.CenterVertically,
    contentArrangement: Arrangement.Horizontal = Arrangement.End,
    onBackClick: (() -> Unit)? = null,
    onMenuItemClick: (List<TopMenuItem>, Int, MenuItem) -> Unit = { _, _, _ -> },
    content: @Composable RowScope.() -> Unit = {}
) {
    // Nothing is drawn when neither an explicit title nor a menu title is available
    (title ?: menu?.title?.localized())?.let { toolbarTitle ->
        Surface(elevation = 2.dp) {
            // Background comes before padding in the modifier chain, so the white fill covers the
            // 32dp and 17dp padded margins too.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 17.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button appears only when a click handler is supplied. Without it,
                    // the title's 16dp start padding is measured from the row's edge.
                    onBackClick?.let { onClick ->
                        IconButton(onClick) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = darkBlue)
                        }
                    }
                    TitleText(text = toolbarTitle, modifier = Modifier.padding(start = 16.dp), fontSize = titleFontSize)
                    // weight(1f) gives this row all width left after the back button and title, so
                    // the default End arrangement pushes content to the right edge. The intrinsic
                    // max height lets contentAlignment act within the tallest child's height.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        horizontalArrangement = contentArrangement,
                        verticalAlignment = contentAlignment,
                        content = content,
                    )
                }
                // A menu with an empty item list shows no breadcrumbs.
                if (menu != null && menu.items.isNotEmpty()) {
                    // With the default onMenuItemClick, breadcrumb taps do nothing.
                    BreadcrumbsView(
                        items = menu.items,
                        onItemClick = onMenuItemClick
                    )
                }
            }
        }
    }
}
