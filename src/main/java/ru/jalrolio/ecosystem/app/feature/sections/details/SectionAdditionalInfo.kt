/*
 * Renders a titled card listing collapsible additional-info entries, one row per AdditionalInfo,
 * separated by thin dividers. SectionAdditionalInfo builds the card and column, and
 * AdditionalInfoItem draws each entry as a clickable header with an arrow icon. Each item keeps
 * its own expanded flag, so opening one entry leaves the others unchanged. The preview feeds five
 * sample entries through the same path inside the app theme.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInfo

/**
 * The card title comes from a string resource. The 24 dp top padding separates the first entry
 * from that title. An empty list leaves only the titled card with an empty column.
 */
@Composable
fun SectionAdditionalInfo(
    modifier: Modifier = Modifier,
    additionalInfoList: List<AdditionalInfo>
) {
    VekaCard(
        title = stringResource(id = R.string.section_additionalInfo_title),
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            additionalInfoList.forEachIndexed { index, info ->
                AdditionalInfoItem(info)
                // Dividers go only between entries, never after the last one. For example, five
                // entries produce four dividers, and a single entry produces none.
                if (index != additionalInfoList.lastIndex) {
                    Divider(
                        modifier = Modifier.height(1.dp),
                        color = borderColor
                    )
                }
            }
        }
    }
}

@Composable
internal fun AdditionalInfoItem(
    info: AdditionalInfo,
) {
    // Each entry starts collapsed. rememberSaveable keeps the flag across recomposition and
    // configuration changes. The state is tied to the item's position in the composition, not to
    // info.id.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // animateContentSize animates the column's height when the body text appears or
        // disappears, so expanding does not jump.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The interaction source is remembered so it survives recomposition. The ripple is
            // bounded to the header row and drawn in the theme's secondary colour.
            val interactionSource = remember { MutableInteractionSource() }
            val ripple =
                ripple(bounded = true, color = MaterialTheme.colors.secondary)
            // The whole header row, at least 56 dp tall, is the tap target. Each tap flips
            // isExpanded, which recomposes both the icon and the body.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple
                    ) {
                        isExpanded = !isExpanded
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title is a resource description resolved against the current context.
                // weight(1f) lets it take all width left over, pushing the icon to the row's end.
                Text(
                    text = info.title.toString(LocalContext.current),
                    modifier = Modifier.weight(1.0f),
                    color = vekaBlue,
                    fontSize = 18.sp,
                    fontFamily = VekaCera.fontFamily
                )
                // The arrow points up while expanded and down while collapsed. A null
                // contentDescription leaves it without its own accessibility label.
                Icon(
                    imageVector = if (isExpanded) {
                        Icons.Filled.ExpandLess
                    } else {
                        Icons.Filled.ExpandMore
                    },
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
            // The body text is composed only while expanded, so collapsed entries show just their
            // header.
            if (isExpanded) {
                Text(
                    text = info.text,
                    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                    color = darkBlue,
                    fontSize = 12.sp,
                    fontFamily = VekaCera.fontFamily
                )
            }
        }
    }
}

@Composable
@Preview
fun SectionAdditionalInfoItemPreview() {
    // All five sample entries start collapsed, and four dividers separate them.
    VekaTheme {
        SectionAdditionalInfo(
            additionalInfoList = listOf(
                AdditionalInfo(
                    id = 0,
                    title = "Титул".desc(),
                    text = "Титул"
                ),
                AdditionalInfo(
                    id = 1,
                    title = "Тело".desc(),
                    text = "Тело"
                ),
                AdditionalInfo(
                    id = 2,
                    title = "Опорная балка".desc(),
                    text = "Опорная балка"
                ),
                AdditionalInfo(
                    id = 3,
                    title = "Лаги".desc(),
                    text = "Лаги"
                ),
                AdditionalInfo(
                    id = 4,
                    title = "Доски".desc(),
                    text = "Доски"
                ),
            ),
        )
    }
}
