/*
 * Renders a support FAQ card: a titled card with a tappable action that calls back to the caller,
 * and one expandable row per question below it. SupportFaqContent walks the question list and
 * hands each entry to SupportFaqItem. Each item keeps its own saved expanded flag and derives
 * several things from it: background, title color and weight, trailing icon and answer visibility.
 * Items share no state, so any number can be open at once. Two previews render one item alone and
 * a six-question card inside the theme.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue10
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaExtendedCard
import ru.jalrolio.ecosystem.library.entities.support.Question

@Composable
fun SupportFaqContent(
    modifier: Modifier = Modifier,
    questions: List<Question>,
    onSupportClick: () -> Unit
) {
    VekaExtendedCard(
        title = stringResource(R.string.support_faq_title),
        actions = {
            Box(
                Modifier
                    .heightIn(min = 48.dp)
                    .clickable(onClick = onSupportClick)
            ) {
                Text(
                    text = stringResource(R.string.support_faq_findAnswer),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(vertical = 4.dp),
                    color = VekaBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily
                )
            }
        },
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A divider is drawn under every row except the last. With six questions (indices
            // 0..5), dividers follow rows 0 to 4. A single question gets none, and an empty list
            // draws only the card.
            questions.forEachIndexed { index, question ->
                SupportFaqItem(question, isDividerShowed = index != questions.lastIndex)
            }
        }
    }
}

@Composable
private fun SupportFaqItem(question: Question, isDividerShowed: Boolean) {
    // Saved state lets the expanded flag survive configuration changes. The state belongs to this
    // item's position in the loop, not to the question's id.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Fades between white and the light blue over 500 ms with linear easing. A toggle during the
    // fade retargets from the current color.
    val backgroundColor by animateColorAsState(
        if (isExpanded) VekaBlue10 else Color.White,
        tween(500, easing = LinearEasing)
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the ripple's interaction state persists across recompositions instead of
        // being recreated each time.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = ripple(bounded = true, color = MaterialTheme.colors.secondary)
        Row(
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = { isExpanded = !isExpanded })
                .background(backgroundColor)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the default animation spec, so its timing differs from the 500 ms
                // background fade.
                val textColor by animateColorAsState(if (isExpanded) VekaBlue else DarkBlue)
                Row(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = question.title,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = if (isExpanded) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily
                    )
                    // The icon swaps immediately with no animation. It has no content description,
                    // so screen readers rely on the title text.
                    val vector = if (isExpanded) Icons.Filled.Close else Icons.Filled.Add
                    Icon(
                        imageVector = vector,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 12.dp),
                        tint = VekaBlue
                    )
                }

                // The 350 ms fade is shorter than the 500 ms background fade, so the answer
                // settles before the color does.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn(tween(350)),
                    exit = fadeOut(tween(350))
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        text = question.info,
                        color = DarkBlue,
                        fontSize = 16.sp,
                        fontFamily = VekaCera.fontFamily
                    )
                }
            }
        }

        // The divider sits outside the clickable row, so it is not highlighted or part of the tap
        // area.
        if (isDividerShowed)
            Divider(modifier = Modifier.height(1.dp), color = BorderColor)
    }
}

@Preview
@Composable
fun SupportFaqItemPreview() {
    // Rendered without the app theme, so the ripple color comes from the default MaterialTheme
    // colors.
    SupportFaqItem(
        Question(
            1,
            "Как выбрать окно ПВХ?",
            LoremIpsum(28).values.first()
        ),
        true
    )
}


@Preview(name = "Фон белый")
@Composable
fun SupportFaqContentPreview() {
    VekaTheme {
        // Answers range from 8 to 32 lorem words to show different expanded heights and how long
        // titles wrap. The support callback does nothing here.
        SupportFaqContent(
            questions = listOf(
                Question(0, "Как выбрать окно ПВХ?", LoremIpsum(28).values.first()),
                Question(1, "Какие окна предпочесть: ПВХ или алюминиевые?", LoremIpsum(11).values.first()),
                Question(2, "Как выбрать цвет окна?", LoremIpsum(10).values.first()),
                Question(3, "Зачем нужны створки в окне ПВХ?", LoremIpsum(8).values.first()),
                Question(4, "Какой тип окон ПВХ выбрать?", LoremIpsum(10).values.first()),
                Question(5, "В чём заключается качество пластиковых окон?", LoremIpsum(32).values.first())
            ),
            onSupportClick = {}
        )
    }
}
