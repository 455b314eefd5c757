/*
 * Renders the calculator's construction-options card: a name field, up to four sash buttons, width
 * and height fields, buttons for double glazing, section, lamination, fittings and house type, and
 * four feature toggles. Every value and callback comes from the ConstructionFeaturesModel passed
 * in, so the card holds no data of its own. Edits, clicks and toggles go straight back to the
 * model, and they show up here only after the model's values change and the card recomposes.
 * isSmallContent chooses whether the card sizes to its content or fills the parent column's
 * remaining height and scrolls. Two BringIntoViewRequesters link text-field focus to scrolling,
 * and ConstructorFeatureSwitch draws the bordered toggle row used for each feature flag.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.resources.compose.localized

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionFeaturesModel
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.darkGray
import ru.jalrolio.ecosystem.app.ui.theme.lightGray
import ru.jalrolio.ecosystem.app.ui.theme.scrollBarColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.FeatureFieldButton
import ru.jalrolio.ecosystem.app.ui.widget.layout.scrollbar
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField

/**
 * Declared on ColumnScope because the non-small layout uses weight(1f), which exists only inside a
 * Column. With isSmallContent true, the card wraps its content and the inner column does not
 * scroll. With it false, the card takes the height the parent column has left after its unweighted
 * siblings are measured, and its content scrolls with a scrollbar. The caller's modifier comes
 * first in the chain, then vekaBorder, then the optional weight.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ColumnScope.ConstructionOptionsCard(modifier: Modifier = Modifier, model: ConstructionFeaturesModel, isSmallContent: Boolean) {
    // In the small case the empty Modifier is passed, so then() adds nothing and the card keeps
    // its content height.
    Card(
        modifier = modifier.vekaBorder().then(
            if (isSmallContent) Modifier else Modifier.weight(1f)
        ),
        shape = RectangleShape
    ) {
        // Shared by verticalScroll and scrollbar below, so the knob follows the same scroll offset
        // that the column uses; it is read only in the non-small layout.
        val columnScrollState = rememberScrollState()
        // onFocusChanged callbacks are not suspending, so the suspend call bringIntoView is
        // launched in this scope. The scope belongs to the card's composition and is cancelled
        // when the card leaves it.
        val coroutineScope = rememberCoroutineScope()
        // Both requesters are remembered so the same instance stays attached to its modifier
        // across recompositions; a new instance on each recomposition would lose its link to the
        // node it scrolls to. This one anchors the top of the column, and the other anchors the
        // double-glazing button.
        val nameFieldFocusRequester = remember { BringIntoViewRequester() }
        val constructionSizeFocusRequester = remember { BringIntoViewRequester() }

        // In the scrolling branch, verticalScroll comes before the paddings, so the paddings
        // scroll with the content instead of staying fixed. The end padding is split 12dp + 12dp
        // around scrollbar: the scrollbar modifier sees the width left after the first 12dp, while
        // the second padding keeps the last 12dp of that width free of content. Content therefore
        // ends 24dp from the edge, as in the small branch.
        Column(
            modifier = if (isSmallContent) {
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
            } else {
                Modifier
                    .fillMaxSize()
                    .verticalScroll(columnScrollState)
                    .padding(vertical = 24.dp)
                    .padding(start = 24.dp, end = 12.dp)
                    .scrollbar(
                        state = columnScrollState,
                        horizontal = false,
                        knobColor = scrollBarColor,
                        trackColor = Color.Transparent,
                        hiddenAlpha = 1f
                    )
                    .padding(end = 12.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Zero-size anchor at the very top of the column. When the name field gains focus,
            // this point is brought into view, which scrolls the column back to its start. In the
            // small layout this column does not scroll, so the request can move only scrollable
            // ancestors, if any.
            Spacer(Modifier.bringIntoViewRequester(nameFieldFocusRequester))

            // errorText turns the model's nameError value into a localized string, or an empty
            // string when that value is null. The error holder itself is passed as error, so the
            // field reads the same source.
            VekaTextField(
                value = model.draftName,
                onValueChange = model.onDraftNameChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            coroutineScope.launch {
                                nameFieldFocusRequester.bringIntoView()
                            }
                        }
                    },
                label = stringResource(R.string.calculator_parameters_name),
                error = model.nameError,
                errorText = model.nameError.value?.localized().orEmpty(),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                )
            )

            Divider(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 20.dp)
                    .height(1.dp)
                    .fillMaxWidth(),
                color = borderColor
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.calculator_parameters_sashes),
                color = darkBlue,
                fontSize = 20.sp,
                fontFamily = VekaCera.fontFamily,
                fontWeight = FontWeight.W400
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Read once per composition and shared by the four sash labels. Kotlin's lowercase()
            // without arguments uses the invariant locale, so a label such as "Sash" becomes "1
            // sash".
            val sashText = stringResource(R.string.calculator_parameters_sash).lowercase()

            // Sashes 1 and 2
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each sash button sits in a weight(1f) box, so the active buttons of a row split
                // its width evenly. With two active sashes, each gets half of the row width minus
                // the 12dp gap; with one, it gets the whole row. An inactive sash is not composed
                // at all, rather than shown disabled.
                if (model.sashesData.isFirstSashActive) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        FeatureFieldButton(
                            onClick = model.firstSashClick,
                            text = "1 $sashText",
                            textToDisplay = model.sashesData.firstSash,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
                // The 12dp gap is composed together with the second button, so it exists only when
                // that button does.
                if (model.sashesData.isSecondSashActive) {
                    Spacer(modifier = Modifier.width(12.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        FeatureFieldButton(
                            onClick = model.secondSashClick,
                            text = "2 $sashText",
                            textToDisplay = model.sashesData.secondSash,
                            isEnable = model.sashesData.isSecondSashActive,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            // When neither sash of a pair is active, the row measures to zero height, but the
            // spacers around it still add their space.
            Spacer(modifier = Modifier.height(8.dp))

            // Sashes 3 and 4
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Same pattern as the first row, for sashes three and four, with labels read from
                // thirdSash and fourSash.
                if (model.sashesData.isThirdSashActive) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        FeatureFieldButton(
                            onClick = model.thirdSashClick,
                            text = "3 $sashText",
                            textToDisplay = model.sashesData.thirdSash,
                            isEnable = model.sashesData.isThirdSashActive,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
                if (model.sashesData.isFourthSashActive) {
                    Spacer(modifier = Modifier.width(12.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        FeatureFieldButton(
                            onClick = model.fourthSashClick,
                            text = "4 $sashText",
                            textToDisplay = model.sashesData.fourSash,
                            isEnable = model.sashesData.isFourthSashActive,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
                color = borderColor
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                text = stringResource(R.string.calculator_parameters_construcationSize),
                color = darkBlue,
                fontSize = 20.sp,
                fontFamily = VekaCera.fontFamily,
                fontWeight = FontWeight.W400
            )

            // Top alignment keeps the two size fields level at their top edges when one is taller
            // than the other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Both fields use a number keyboard. Width requests the Next action and height
                    // requests Done, matching their left-to-right order.
                    VekaTextField(
                        value = model.widthValue,
                        onValueChange = model.onWidthChanged,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    // Both size fields bring the double-glazing button into view
                                    // rather than themselves. The column scrolls only as far as
                                    // needed to show that button, which lies just below this row
                                    // of fields.
                                    coroutineScope.launch {
                                        constructionSizeFocusRequester.bringIntoView()
                                    }
                                }
                            },
                        label = stringResource(R.string.calculator_parameters_width),
                        error = model.widthError,
                        errorText = model.widthError.value?.localized().orEmpty(),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    VekaTextField(
                        value = model.heightValue,
                        onValueChange = model.onHeightChanged,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                if (focusState.isFocused) {
                                    coroutineScope.launch {
                                        constructionSizeFocusRequester.bringIntoView()
                                    }
                                }
                            },
                        label = stringResource(R.string.calculator_parameters_height),
                        error = model.heightError,
                        errorText = model.heightError.value?.localized().orEmpty(),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        )
                    )
                }
            }

            // The button below carries constructionSizeFocusRequester, which the width and height
            // focus handlers target.
            Spacer(modifier = Modifier.height(5.dp))

            // Double glazing
            FeatureFieldButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .bringIntoViewRequester(constructionSizeFocusRequester),
                onClick = model.onDoubleGlazingClick,
                text = stringResource(R.string.calculator_parameters_doubleGlazing),
                textToDisplay = model.doubleGlazingValue
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Section
            FeatureFieldButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                onClick = model.onSectionClick,
                text = stringResource(R.string.calculator_parameters_section),
                textToDisplay = model.sectionValue
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Lamination and fittings pass a preview image URL from the model along with the
            // selected name; the other option buttons pass text only.
            FeatureFieldButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                onClick = model.onLaminationClick,
                text = stringResource(R.string.calculator_parameters_lamination),
                textToDisplay = model.laminationName,
                imageUrl = model.laminationPreviewUrl
            )

            Spacer(modifier = Modifier.height(8.dp))

            FeatureFieldButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                onClick = model.onFittingClick,
                text = stringResource(R.string.calculator_parameters_fittings),
                textToDisplay = model.fittingName,
                imageUrl = model.fittingPreviewUrl
            )

            Spacer(modifier = Modifier.height(8.dp))

            FeatureFieldButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                onClick = model.onHouseTypeClick,
                text = stringResource(R.string.calculator_parameters_houseType),
                textToDisplay = model.houseTypeName
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Each toggle is controlled: it shows the model's flag and reports the user's flips
            // through the model's callback. It changes position only after the model updates that
            // flag.
            ConstructorFeatureSwitch(
                isChecked = model.isWindowsillSelected,
                onCheckedChange = model.onWindowsillCheckChange,
                text = stringResource(R.string.calculator_parameters_windowsill)
            )

            Spacer(modifier = Modifier.height(12.dp))

            ConstructorFeatureSwitch(
                isChecked = model.isWindowEbbSelected,
                onCheckedChange = model.onWindowEbbCheckChange,
                text = stringResource(R.string.calculator_parameters_windowebb)
            )

            Spacer(modifier = Modifier.height(12.dp))

            ConstructorFeatureSwitch(
                isChecked = model.isWindowSlopeSelected,
                onCheckedChange = model.onWindowSlopeCheckChange,
                text = stringResource(R.string.calculator_parameters_windowslope)
            )

            Spacer(modifier = Modifier.height(12.dp))

            ConstructorFeatureSwitch(
                isChecked = model.isMosquitoNetSelected,
                onCheckedChange = model.onMosquitoNetCheckChange,
                text = stringResource(R.string.calculator_parameters_mosquitoNet)
            )
        }
    }
}

/**
 * Draws one fixed-height, bordered row with a label that takes the free width and a Material
 * Switch at the end. The border is applied before the padding, so it traces the row's outer edge
 * while the padding insets the content. With a 64dp height and 20dp vertical padding, 24dp remain
 * for the label and the switch. A caller's modifier comes first in the chain, ahead of these
 * settings.
 */
@Composable
fun ConstructorFeatureSwitch(isChecked: Boolean, onCheckedChange: (Boolean) -> Unit, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .border(1.dp, borderColor)
            .padding(vertical = 20.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the label the space left after the switch is measured, which pushes the
        // switch to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = darkBlue,
            fontSize = 16.sp,
            fontFamily = VekaCera.fontFamily,
            fontWeight = FontWeight.W400
        )

        // The checked thumb and track share vekaBlue, but Material's Switch draws the checked
        // track with its default reduced alpha, so the two still look different. When unchecked, a
        // lightGray thumb sits on a darkGray track.
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = vekaBlue,
                checkedTrackColor = vekaBlue,
                uncheckedThumbColor = lightGray,
                uncheckedTrackColor = darkGray
            )
        )
    }
}
