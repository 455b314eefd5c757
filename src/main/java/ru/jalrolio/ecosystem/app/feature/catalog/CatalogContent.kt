/*
 * Builds the catalog screen in Compose: a scrollable column holding a card with two category tiles
 * and, for users who are not partner-authorized, a help-request form beside a
 * frequently-asked-questions list. CatalogContent reads no state of its own beyond focus and one
 * measured height; every value and click comes in as a parameter and is passed down. HelpContent
 * binds its fields, checkbox and send button to a HelpConfig through handler objects rebuilt only
 * when that config instance changes. The FAQ card's height is copied from the help card after
 * layout, so the two sit level. Each question row keeps its own expanded flag.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue10
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaExtendedCard
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.library.entities.support.Question

/**
 * Tile clicks and the "no answer" link go straight to the caller's lambdas. The help form and FAQ
 * are composed only while isPartnerAuthorized is false; when it turns true they leave the tree and
 * their remembered state, including the measured height, is dropped.
 */
@Composable
fun CatalogContent(
    helpConfig: HelpConfig,
    isPartnerAuthorized: Boolean,
    isLocationLoading: Boolean,
    isDataSending: Boolean,
    questions: List<Question>,
    onSolutionsClick: () -> Unit,
    onSectionsClick: () -> Unit,
    onNoAnswerClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Passing this source with a null indication to clickable makes taps on empty space clear
    // focus, which closes the keyboard, without drawing a ripple over the whole screen.
    val source = remember { MutableInteractionSource() }
    // verticalScroll comes before padding, so the 32dp inset scrolls along with the content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(32.dp)
            .fillMaxSize()
            .clickable(source, null) { focusManager.clearFocus() }
    ) {
        VekaCard(title = stringResource(R.string.catalog_categories)) {
            // IntrinsicSize.Max sizes the row to its tallest tile, and each tile's fillMaxHeight
            // then stretches it to that height, so both tiles match even when one description
            // wraps to more lines.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max).padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both tiles have weight 1f, so they split the width left after the 16dp gap. In
                // an 800dp-wide row each tile gets 392dp.
                CategoryElement(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.catalog_categories_solutionsTitle),
                    description = stringResource(R.string.catalog_categories_solutionsSubtitle),
                    iconRes = R.drawable.ic_category_solutions,
                    backgroundRes = R.drawable.img_category_solutions,
                    onClick = onSolutionsClick
                )
                CategoryElement(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.catalog_categories_sectionsTitle),
                    description = stringResource(R.string.catalog_categories_sectionsSubtitle),
                    iconRes = R.drawable.ic_category_sections,
                    backgroundRes = R.drawable.img_category_sections,
                    onClick = onSectionsClick
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        // Only non-authorized users see the help form and questions; authorized users see only the
        // category card.
        if (!isPartnerAuthorized) {
            // Starts at 0, so on the first frame the questions card gets zero height; it takes its
            // real height one layout pass later, after onSizeChanged reports the help card's pixel
            // height.
            var height by remember { mutableStateOf(0) }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The help card and the FAQ both have weight 1f, so each takes half of the row
                // width left after the 20dp spacer. Only the help card's height is measured; the
                // FAQ is then forced to that height rather than sizing to its own content.
                HelpContent(
                    isDataSending, isLocationLoading, helpConfig,
                    Modifier.weight(1f).onSizeChanged { height = it.height }
                )
                Spacer(Modifier.width(20.dp))
                // The questions card takes the height measured for the help card
                FrequentlyAskedQuestions(
                    Modifier.height(with(LocalDensity.current) { height.toDp() }).weight(1f),
                    questions,
                    onNoAnswerClick
                )
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Both layers fill the tile: the image is cropped to cover the Box, and the text column lies over
 * it. The column has fillMaxSize and is the clickable part, so the whole tile, padding included,
 * reacts to a click.
 */
@Composable
private fun CategoryElement(
    modifier: Modifier,
    title: String,
    description: String,
    iconRes: Int,
    backgroundRes: Int,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.fillMaxHeight()) {
        // matchParentSize takes the Box's size without adding to it, so the text column alone
        // decides the tile's height and the image is cropped to fit.
        Image( // Background image
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // The 75% VekaBlue overlay tints the photo so the white text stays readable. clickable is
        // applied before padding, so the padding area counts as part of the click target.
        Column( // Text contents
            modifier = Modifier
                .fillMaxSize()
                .background(VekaBlue.copy(alpha = 0.75f))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 25.dp),
        ) {
            // Fixed top space pushes the icon and text toward the lower part of the tile.
            Spacer(Modifier.height(70.dp))
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(Modifier.height(16.dp))
            TitleText(
                text = title,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                color = Color.White
            )
            Spacer(Modifier.height(8.dp))
            BodyText(
                text = description,
                fontWeight = FontWeight.W400,
                fontSize = 16.sp,
                color = Color.White.copy(alpha = 0.7f),
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The field values, error states, agreement flag and policy links all come from config. Input goes
 * to the handler objects built from it, so this composable holds no form state of its own. The two
 * loading flags only change the button's look.
 */
@Composable
private fun HelpContent(
    isDataSending: Boolean,
    isLocationLoading: Boolean,
    config: HelpConfig,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The caller's modifier goes to the card, so the onSizeChanged set in CatalogContent measures
    // the whole card.
    VekaCard(title = stringResource(R.string.catalog_help_title), modifier) {
        BodyText(
            text = stringResource(R.string.catalog_help_info),
            modifier = Modifier
                .padding(top = 8.dp)
                .widthIn(max = 400.dp)
        )
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // remember(config) builds a new handler only when a different HelpConfig instance
                // arrives, so recomposition keeps the same callback object. errorText becomes an
                // empty string when nameError holds null.
                VekaTextField(
                    value = config.name,
                    onValueChange = remember(config) { NameChangeHandler(config) },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.catalog_help_name),
                    error = config.nameError,
                    errorText = config.nameError.value?.toString(context) ?: "",
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
            }
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // The number keyboard plus the mask "+# (###) ###-##-##", which has 11 digit
                // slots, format the number as it is shown on screen. ImeAction.Done marks this as
                // the last field.
                VekaTextField(
                    value = config.phoneNumber,
                    onValueChange = remember(config) { NumberChangeHandler(config) },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.catalog_help_number),
                    error = config.phoneError,
                    errorText = config.phoneError.value?.toString(context) ?: "",
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    visualTransformation = MaskVisualTransformation("+# (###) ###-##-##")
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is bound to config.agreementChecked, and changes go through
            // AgreementCheckedHandler, which is also remembered per config.
            VekaBlueCheckbox(
                checked = config.agreementChecked,
                size = 20.dp,
                onCheckedChange = remember(config) { AgreementCheckedHandler(config) }
            )
            CheckboxLabel(
                personalDataRegulationsUrl = config.personalDataRegulationsUrl,
                agreementUrl = config.agreementUrl
            )
        }
        val painter = painterResource(R.drawable.ic_mail)
        val sendText = stringResource(R.string.catalog_help_send)
        // The button shows loading while a request is being sent or while location is still
        // loading; either flag alone is enough.
        val isLoading = isDataSending || isLocationLoading
        // The button stays disabled until the agreement box is checked. Clicks go to a
        // SendRequestHandler remembered per config, like the field handlers.
        BlueFilledButton(
            text = sendText,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            painterStart = painter,
            isLoading = isLoading,
            enabled = config.agreementChecked,
            onClick = remember(config) { SendRequestHandler(config) }
        )
    }
}

/**
 * Shows only the discounts card title; its content lambda is empty, so the card has no body.
 */
@Composable
fun PromoContent(modifier: Modifier = Modifier) {
    VekaCard(
        title = stringResource(R.string.catalog_discounts),
        modifier = modifier,
        content = { })
}

/**
 * The caller sets the card height, and the list inside scrolls on its own, so long lists stay
 * within that height. An empty list leaves just the title, the link and a 12dp gap.
 */
@Composable
fun FrequentlyAskedQuestions(
    modifier: Modifier = Modifier,
    questions: List<Question>,
    onNoAnswerClick: () -> Unit,
) {
    // The "no answer" link sits in the card's actions slot. Its click area is at least 30dp tall
    // and aligned to the end.
    VekaExtendedCard(
        title = stringResource(R.string.catalog_faqs_title),
        modifier = modifier,
        actions = {
            Box(
                modifier = Modifier.heightIn(min = 30.dp).clickable(onClick = onNoAnswerClick),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = stringResource(R.string.catalog_faqs_noAnswer),
                    modifier = Modifier.align(Alignment.CenterEnd).padding(vertical = 4.dp),
                    color = VekaBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily
                )
            }
        },
        content = {
            Spacer(Modifier.height(12.dp))
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // A divider is drawn under every item except the last. With three questions, items
                // 0 and 1 get one and item 2 does not.
                questions.forEachIndexed { i, question ->
                    QuestionItem(question, i != questions.lastIndex)
                }
            }
        }
    )
}

/**
 * Clicking the header toggles the answer text. The background color, title weight and color, and
 * the plus/close icon all follow the isExpanded flag.
 */
@Composable
fun QuestionItem(question: Question, isDividerShowed: Boolean) {
    // rememberSaveable keeps the expanded state through configuration changes and saved-state
    // restore, not only through recomposition.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Expanding fades the row background from transparent to VekaBlue10, and collapsing fades it
    // back.
    val color by animateColorAsState(if (isExpanded) VekaBlue10 else Color.Transparent)
    Column(modifier = Modifier.fillMaxWidth()) {
        val source = remember { MutableInteractionSource() }
        // Bounded ripple in the theme's secondary color, shown on the same row that toggles the
        // state.
        val indication = ripple(true, color = MaterialTheme.colors.secondary)
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = source,
                    indication = indication
                ) { isExpanded = !isExpanded }
                .background(color)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // animateContentSize animates the height change when the answer text appears or
            // disappears, instead of jumping.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .animateContentSize()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = question.title,
                        modifier = Modifier.weight(1f).padding(vertical = 4.dp),
                        color = if (isExpanded) VekaBlue else DarkBlue,
                        fontSize = 16.sp,
                        fontWeight = if (isExpanded) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily,
                        textAlign = TextAlign.Start
                    )
                    Icon(
                        painter = painterResource(if (isExpanded) R.drawable.ic_close else R.drawable.ic_plus),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 12.dp).size(24.dp),
                        tint = VekaBlue
                    )
                }
                // The answer text is composed only while the item is expanded; collapsing removes
                // it from the layout.
                if (isExpanded) {
                    Text(
                        text = question.info,
                        modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                        color = DarkBlue,
                        fontSize = 16.sp,
                        fontFamily = VekaCera.fontFamily
                    )
                }
            }
        }
        // The divider sits outside the clickable row, so it gets neither the highlight nor the
        // ripple.
        if (isDividerShowed) Divider(Modifier.height(1.dp), color = BorderColor)
    }
}
