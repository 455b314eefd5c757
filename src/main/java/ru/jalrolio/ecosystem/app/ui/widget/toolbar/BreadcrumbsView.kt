/*
 * Renders a horizontal breadcrumb trail of TopMenuItem entries and reports every selection through
 * one callback. The first entry is a plain clickable title. Each later entry follows a slash and
 * goes through CrumbView, which may open a dropdown of alternatives. CrumbView remembers one
 * expanded flag per crumb and shares it with CrumbTitle, which sets it true, and with
 * CrumbDropdown, which sets it false on dismiss or pick. For every pick the caller gets the whole
 * items list, the index of the crumb it came from, and the chosen MenuItem.
 */
package ru.jalrolio.ecosystem.app.ui.widget.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.library.entities.DropDownMenuItem
import ru.jalrolio.ecosystem.library.entities.MenuItem
import ru.jalrolio.ecosystem.library.entities.TopMenuItem

/**
 * The second callback argument is the crumb's position in items, not a position inside a dropdown;
 * picking an entry from the third crumb's menu passes 2 with that entry as the third argument.
 */
@Composable
fun BreadcrumbsView(items: List<TopMenuItem>, onItemClick: (
    ParentMenuItem: List<TopMenuItem>,
    ItemMenuItemIndex: Int,
    ItemMenuItem: MenuItem
) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        items.forEachIndexed() { index, item ->
            if (index == 0) {
                Text(
                    item.title.toString(LocalContext.current),
                    Modifier
                        .padding(10.dp)
                        .clickable {
                            onItemClick(items, index, item)
                        },
                    color = MaterialTheme.colors.secondary,
                    fontFamily = VekaCera.fontFamily,
                    fontWeight = FontWeight.Bold
                )
            } else {
                // A separator is drawn before every crumb after the first, so three items give two
                // slashes.
                Text(
                    "/",
                    color = MaterialTheme.colors.primaryVariant,
                    fontFamily = VekaCera.fontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
                CrumbView(item, { itemMenuItem ->
                    onItemClick(
                        items,
                        index,
                        itemMenuItem
                    )
                })
            }
        }
    }
}

@Composable
private fun CrumbView(item: TopMenuItem, onItemClick: (itemMenuItem: MenuItem) -> Unit) {
    // The flag is kept per crumb so the menu stays open across recompositions, and it is passed to
    // both children so the title can open what the dropdown closes.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The Box makes this crumb the anchor that the DropdownMenu is placed against.
    Box(contentAlignment = Alignment.TopStart) {
        CrumbTitle(expanded, item, onItemClick)
        // Without dropdown entries no menu is composed, and CrumbTitle reports clicks directly
        // instead of setting expanded.
        if (item.dropDownItems.isNotEmpty()) {
            CrumbDropdown(expanded, item.dropDownItems, onItemClick)
        }
    }
}

@Composable
private fun CrumbTitle(
    expanded: MutableState<Boolean>,
    item: TopMenuItem,
    onItemClick: (itemMenuItem: MenuItem) -> Unit
) {
    Row(modifier = Modifier.clickable {
        // With entries, a click only opens the menu, and nothing reaches the caller until an entry
        // is picked.
        if (item.dropDownItems.isNotEmpty()) {
            expanded.value = true
        } else {
            onItemClick(item)
        }
    }, verticalAlignment = Alignment.CenterVertically) {
        Text(
            item.title.toString(LocalContext.current),
            Modifier.padding(10.dp),
            color = MaterialTheme.colors.onPrimary,
            fontFamily = VekaCera.fontFamily,
            fontWeight = FontWeight.Bold
        )
        if (item.dropDownItems.isNotEmpty()) {
            // Up and down arrows stacked 3dp apart mark a crumb that can be expanded.
            Column(modifier = Modifier.padding(end = 10.dp)) {

                    Image(
                        painterResource(R.drawable.stroke_arrow_up),
                        contentDescription = null,
                    )
                Spacer(modifier = Modifier.height(3.dp))
                Image(
                    painterResource(R.drawable.stroke_arrow_down),
                    contentDescription = null,
                )

            }
        }
    }
}

@Composable
private fun CrumbDropdown(
    expanded: MutableState<Boolean>,
    dropdownItems: List<DropDownMenuItem>,
    onItemClick: (itemMenuItem: MenuItem) -> Unit
) {
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false }) {
        dropdownItems.forEachIndexed { index, it ->
            // The first entry is treated as the current selection and does not trigger a click
            var selected = index == 0
            // expanded is cleared before the callback, so the menu closes even when the picked
            // entry is the current one.
            DropdownMenuItem(onClick = {
                expanded.value = false
                if (!selected) onItemClick(it)
            }) {
                Text(
                    it.title.toString(LocalContext.current),
                    color = if (selected) MaterialTheme.colors.secondary else Color.Unspecified,
                    fontFamily = VekaCera.fontFamily,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
