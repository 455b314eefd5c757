/*
 * Renders the construction card for stage two of creating an application: a preview image with an
 * editable name, a mosquito net switch, width and height fields, and four buttons that open option
 * pickers. All persistent values live in the StageTwoDataHolder. They are read through
 * observeAsState, or through observeAsMutableState when the UI also writes them back through the
 * returned setter. StageTwoConstructionContent owns four dialog flags and hands lambdas that set
 * them to the two field rows. A pick in an open dialog writes the matching option into the holder,
 * which recomposes the row buttons with the new name. Name editing is local state inside
 * MainInfoAndSwitches, and a save only ends it when the holder reports no error.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.compose.localized

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.FeatureChooseDialog
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.solutionBackgroundGradientColor1
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaRed
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.FeatureFieldButton
import ru.jalrolio.ecosystem.app.ui.widget.switcher.VekaSwitch
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageTwoDataHolder

/**
 * Top-level composable that places the option dialogs above the card and passes flag-setting
 * lambdas down to the rows. The rows never see the dialogs or the options list; they only ask for
 * one to be shown.
 */
@Composable
fun StageTwoConstructionContent(dataHolder: StageTwoDataHolder) {
    // Nullable, as the safe calls in every onItemClick show. Each change of constructionOptions
    // recomposes this function and rebuilds domainOptions below.
    val optionsData by dataHolder.constructionOptions.observeAsState()
    // domainOptions is rebuilt from optionsData on every recomposition. The dialogs show its
    // options, but each onItemClick looks the chosen id up in optionsData, so both must hold the same
    // ids. first throws NoSuchElementException when no option matches, and when optionsData is
    // null the selection is set to null.
    val domainOptions = optionsData.toDomain()
    // These flags are held in remember, not rememberSaveable, so an open dialog closes after the
    // activity is recreated. Each dialog clears its own flag on both pick and dismiss.
    var isGlazingDialogShow by remember { mutableStateOf(false) }
    var isSectionDialogShow by remember { mutableStateOf(false) }
    var isLaminationDialogShow by remember { mutableStateOf(false) }
    var isFittingsDialogShow by remember { mutableStateOf(false) }

    // A dialog stays in composition only while its flag is true. Setting the flag to false in
    // onItemClick or dialogClose removes it on the next recomposition.
    if (isGlazingDialogShow) {
        FeatureChooseDialog(
            title = stringResource(R.string.calculator_parameters_doubleGlazing),
            features = domainOptions.doubleGlazingOptions,
            onItemClick = { id ->
                dataHolder.selectedDoubleGlazing.value =
                    optionsData?.doubleGlazingOptions?.first { it.id == id }
                isGlazingDialogShow = false
            },
            dialogClose = { isGlazingDialogShow = false },
        )
    }
    // Same pattern as the glazing dialog, with the chosen id looked up in the top-level
    // sectionOptions list.
    if (isSectionDialogShow) {
        FeatureChooseDialog(
            title = stringResource(R.string.calculator_parameters_section),
            features = domainOptions.sectionOptions,
            onItemClick = { id ->
                dataHolder.selectedSection.value =
                    optionsData?.sectionOptions?.first { it.id == id }
                isSectionDialogShow = false
            },
            dialogClose = { isSectionDialogShow = false },
        )
    }
    if (isLaminationDialogShow) {
        // Only the lamination and fittings dialogs get the current id to mark, with 0 when nothing
        // is selected; the glazing and section dialogs receive no selectedFeatureId. These two are
        // looked up under colorsOptions rather than at the top level of the options.
        FeatureChooseDialog(
            title = stringResource(R.string.calculator_parameters_lamination),
            features = domainOptions.laminationOptions,
            selectedFeatureId = dataHolder.selectedLamination.value?.id ?: 0,
            onItemClick = { id ->
                dataHolder.selectedLamination.value =
                    optionsData?.colorsOptions?.laminationOptions?.first { it.id == id }
                isLaminationDialogShow = false
            },
            dialogClose = { isLaminationDialogShow = false },
        )
    }
    // Mirrors the lamination dialog. The chosen fittings option is stored in selectedFittings, and
    // its id is passed in so the current choice can be marked.
    if (isFittingsDialogShow) {
        FeatureChooseDialog(
            title = stringResource(R.string.calculator_parameters_fittings),
            features = domainOptions.fittingsOptions,
            selectedFeatureId = dataHolder.selectedFittings.value?.id ?: 0,
            onItemClick = { id ->
                dataHolder.selectedFittings.value =
                    optionsData?.colorsOptions?.fittingsOptions?.first { it.id == id }
                isFittingsDialogShow = false
            },
            dialogClose = { isFittingsDialogShow = false },
        )
    }

    // IntrinsicSize.Min gives the card a bounded height equal to its content's minimum intrinsic
    // height. This lets the inner Column's fillMaxSize resolve instead of stretching without
    // limit.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .vekaBorder(),
        shape = RectangleShape,
        backgroundColor = Color.White,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
        ) {
            // Reads and writes the holder by itself and takes no dialog lambdas, so the header has
            // no tie to the flags above.
            MainInfoAndSwitches(dataHolder)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.createApplication_stageTwo_options_title),
                color = darkBlue,
                fontSize = 20.sp,
                fontFamily = VekaCera.fontFamily,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The lambda only flips a flag owned by the parent. The dialog then appears through
            // the if-blocks at the top of StageTwoConstructionContent on the following
            // recomposition.
            FirstFieldsRow(
                dataHolder,
                showDoubleGlazingDialog = { isGlazingDialogShow = true }
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Takes three of the four openers, for section, lamination and fittings. The glazing
            // opener went to FirstFieldsRow.
            SecondFieldsRow(
                dataHolder,
                showSectionDialog = { isSectionDialogShow = true },
                showLaminationDialog = { isLaminationDialogShow = true },
                showFittingsDialog = { isFittingsDialogShow = true },
            )
        }
    }
}

/**
 * Header row with the preview, the name shown or edited in place, and the switch column. The
 * opt-in covers the bringIntoViewRequester API used to scroll on focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainInfoAndSwitches(dataHolder: StageTwoDataHolder) {
    val coroutineScope = rememberCoroutineScope()
    // The requester is attached to the preview image, not to the text field. Focusing the name
    // field therefore asks any scrolling parent to bring the preview image's bounds into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val constructionName by dataHolder.constructionName.observeAsState()
    val constructionType by dataHolder.constructionType.observeAsState()
    val previewUrl by dataHolder.previewUrl.observeAsState()
    // Destructured into the current text and its setter. Both the text field and the edit button
    // write through this setter, so the holder's nameField data always carries the draft.
    val (nameText, nameSetter) = dataHolder.nameField.data.observeAsMutableState()
    // Kept as a State object rather than a delegated value. It is passed whole to VekaTextField,
    // and the save handler reads its value at click time, not at composition time.
    val nameError = dataHolder.nameField.error.observeAsState()
    val (mosquitoNet, mosquitoNetSetter) = dataHolder.mosquitoNetEnabled.observeAsMutableState()
    // Held in remember, so after the activity is recreated the header returns to display mode.
    var isNameEditing by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // weight(1f) gives this block all width left over once the switch column has taken its
        // intrinsic maximum width.
        Row(
            modifier = Modifier
                .weight(1f)
                .border(width = 1.dp, color = borderColor)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                solutionBackgroundGradientColor1,
                                Color.White,
                            )
                        )
                    )
                    .size(108.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                val context = LocalContext.current
                // The request is rebuilt on each recomposition of this box. size(120) asks Coil to
                // load the image at 120 pixels, and crossfade(250) fades it in over 250
                // milliseconds.
                val request = ImageRequest.Builder(context)
                    .data(previewUrl)
                    .size(120)
                    .crossfade(250)
                    .build()
                // Shows a spinner while loading, the tinted ic_failed icon if the load fails, and
                // otherwise the image fitted inside the padded 108 dp box.
                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = constructionName,
                    modifier = Modifier
                        .fillMaxHeight()
                        .bringIntoViewRequester(bringIntoViewRequester),
                    loading = {
                        CircularProgressIndicator(
                            modifier = Modifier.fillMaxSize(),
                            color = primaryTextColor,
                        )
                    },
                    error = {
                        Icon(
                            painter = painterResource(R.drawable.ic_failed),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = vekaRed,
                        )
                    },
                    contentScale = ContentScale.Fit
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            // Display mode shows name and type with an edit button. The else branch swaps them for
            // a text field with save and cancel buttons.
            if (!isNameEditing) {
                val nameChangeInteractionSource = remember { MutableInteractionSource() }
                val nameChangeRipple = ripple(bounded = true, color = MaterialTheme.colors.secondary)
                // Copies the displayed name into the field before switching to edit mode. Each
                // edit session therefore starts from the saved name, even if an earlier cancelled
                // session left other text in nameField.
                val onEditNameClick: () -> Unit = {
                    nameSetter(constructionName)
                    isNameEditing = true
                }
                Column {
                    Text(
                        text = constructionName,
                        color = vekaBlue,
                        fontSize = 20.sp,
                        fontFamily = VekaCera.fontFamily
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // A null type is shown as an empty line, so the layout keeps its spacing.
                    Text(
                        text = constructionType ?: "",
                        color = primaryTextColor,
                        fontSize = 14.sp,
                        fontFamily = VekaCera.fontFamily
                    )
                }
                // Takes the spare width so the edit button sits at the far end of the bordered
                // row.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = nameChangeInteractionSource,
                            indication = nameChangeRipple,
                            onClick = onEditNameClick,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_edit),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }
            } else {
                // The context is only read when there is an error to show
                val nameErrorText = nameError.value?.toString(LocalContext.current).orEmpty()
                // Resolved here, in the edit branch only, because the label is needed only while
                // the field is visible.
                val nameLabel = stringResource(R.string.calculator_parameters_name)
                val nameChangeInteractionSource = remember { MutableInteractionSource() }

                // containerModifier weight(1f) makes the field take the row's remaining width
                // beside the fixed-size save and cancel images.
                VekaTextField(
                    value = nameText,
                    onValueChange = nameSetter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                // Scrolls the preview image, which holds the shared requester,
                                // into view whenever the field gains focus.
                                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        },
                    containerModifier = Modifier.weight(1f),
                    label = nameLabel,
                    error = nameError,
                    errorText = nameErrorText,
                    singleLine = true,
                    labelSize = 13.sp,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                )

                Spacer(modifier = Modifier.width(20.dp))
                // Save calls onSaveNameClick and then checks nameError right away. Edit mode ends
                // only if no error is present at that moment; otherwise the field stays open with
                // the error text below it.
                Image(
                    painter = painterResource(R.drawable.ic_checkmark_green),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = nameChangeInteractionSource,
                            indication = ripple(bounded = true, color = MaterialTheme.colors.secondary),
                            onClick = {
                                dataHolder.onSaveNameClick()
                                if (nameError.value == null) {
                                    isNameEditing = false
                                }
                            },
                        ),
                )
                Spacer(modifier = Modifier.width(12.dp))
                val cancelNameInteractionSource = remember { MutableInteractionSource() }
                val cancelNameRipple = ripple(bounded = true, color = MaterialTheme.colors.secondary)
                // Cancel only leaves edit mode and does not call the holder, so the typed text
                // stays in nameField until the next edit click overwrites it. The lambda is
                // remembered, so its identity stays stable across recompositions.
                val onCancelNameClick = remember { { isNameEditing = false } }
                Image(
                    painter = painterResource(R.drawable.ic_cancel_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = cancelNameInteractionSource,
                            indication = cancelNameRipple,
                            onClick = onCancelNameClick,
                        ),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
        // IntrinsicSize.Max sizes the column to the widest content, here the switch with its
        // label, and the name block takes the rest.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max)
        ) {
            // The switch writes straight into mosquitoNetEnabled through the setter, with no
            // validation step.
            VekaSwitch(
                isChecked = mosquitoNet,
                onCheckedChange = mosquitoNetSetter,
                text = stringResource(R.string.createApplication_stageTwo_mosquitoNet)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * First row of options, holding the width, height and double glazing fields with weights of 1, 1
 * and 2. The glazing button only calls the parent's lambda to open its dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FirstFieldsRow(
    dataHolder: StageTwoDataHolder,
    showDoubleGlazingDialog: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Attached only to the width box, yet both the width and height fields call it on focus.
    // Focusing either one scrolls the width box into view, and since the boxes share the row's
    // height this brings the row itself into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val (width, widthSetter) = dataHolder.widthField.data.observeAsMutableState()
    val widthError = dataHolder.widthField.error.observeAsState()
    val (height, heightSetter) = dataHolder.heightField.data.observeAsMutableState()
    val heightError = dataHolder.heightField.error.observeAsState()
    val selectedDoubleGlazing by dataHolder.selectedDoubleGlazing.observeAsState()

    // IntrinsicSize.Min combined with each box's fillMaxHeight makes all three boxes as tall as
    // the tallest one. For example, when an error line grows one field, the others stretch to
    // match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .bringIntoViewRequester(bringIntoViewRequester)
        ) {
            // Converts the moko error resource to text, or to an empty string when the field is
            // valid.
            val error = widthError.value?.localized().orEmpty()
            val label = stringResource(R.string.calculator_parameters_width)
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            // For example, with "1200" in the field, typing a fifth digit produces "12005", which
            // has length 5. The setter is skipped, so the field keeps "1200".
            VekaTextField(
                value = width,
                // Input is limited to four characters
                onValueChange = { newWidth: String -> if (newWidth.length <= 4) widthSetter(newWidth) },
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                label = label,
                error = widthError,
                errorText = error,
                singleLine = true,
                keyboardOptions = keyboardOptions
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // Same conversion as for width, read from the height field's error.
            val error = heightError.value?.localized().orEmpty()
            val label = stringResource(R.string.calculator_parameters_height)
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            VekaTextField(
                value = height,
                // Input is limited to four characters
                onValueChange = { newHeight: String -> if (newHeight.length <= 4) heightSetter(newHeight) },
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                label = label,
                error = heightError,
                errorText = error,
                singleLine = true,
                keyboardOptions = keyboardOptions
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Box(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
        ) {
            val label = stringResource(R.string.calculator_parameters_doubleGlazing)
            // Shows the chosen glazing name, or an empty value while nothing is selected.
            FeatureFieldButton(
                onClick = showDoubleGlazingDialog,
                text = label,
                textToDisplay = selectedDoubleGlazing?.name.orEmpty(),
            )
        }
    }
}

/**
 * Second row of options with section, lamination and fittings buttons, weighted 1, 1 and 2. Each
 * button shows its current pick from the holder and opens its dialog through the lambda it is
 * given.
 */
@Composable
fun SecondFieldsRow(
    dataHolder: StageTwoDataHolder,
    showSectionDialog: () -> Unit,
    showLaminationDialog: () -> Unit,
    showFittingsDialog: () -> Unit,
) {
    val selectedSection by dataHolder.selectedSection.observeAsState()
    val selectedLamination by dataHolder.selectedLamination.observeAsState()
    val selectedFittings by dataHolder.selectedFittings.observeAsState()

    // Unlike the first row, there is no intrinsic height or fillMaxHeight here, so each box keeps
    // the height of its own button.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Box(
            modifier = Modifier.weight(1f)
        ) {
            val label = stringResource(R.string.calculator_parameters_section)
            // Section is the only button in this row without an imageUrl.
            FeatureFieldButton(
                onClick = showSectionDialog,
                text = label,
                textToDisplay = selectedSection?.name.orEmpty(),
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Box(
            modifier = Modifier.weight(1f)
        ) {
            val label = stringResource(R.string.calculator_parameters_lamination)
            // imageUrl is null when no lamination is selected, as is the displayed name, which
            // falls back to empty.
            FeatureFieldButton(
                onClick = showLaminationDialog,
                text = label,
                textToDisplay = selectedLamination?.name.orEmpty(),
                imageUrl = selectedLamination?.imageUrl
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
        Box(
            modifier = Modifier.weight(2f)
        ) {
            val label = stringResource(R.string.calculator_parameters_fittings)
            // Like lamination, the fittings button passes the selected option's imageUrl, which is
            // null when nothing is chosen.
            FeatureFieldButton(
                onClick = showFittingsDialog,
                text = label,
                textToDisplay = selectedFittings?.name.orEmpty(),
                imageUrl = selectedFittings?.imageUrl
            )
        }
    }
}
