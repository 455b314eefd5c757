/*
 * Builds the navigation destination and the composable for the construction-details calculator
 * screen. The route carries a required status ordinal and an optional constructionId, and Content
 * turns them back into a ConstructionDetailsType that is used to create the view model. Content
 * reads the view model's live data and holds each dialog's show flag in state. It hands these
 * flags both to ActionHandler, which sets them from the view model's actions, and to the state
 * content, whose clicks set them. Every raised flag draws a dialog whose callbacks write the
 * choice back to the view model and lower the flag. A curtain flag makes the whole screen
 * transparent.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.getConstructionOptionsValues
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.getSashesData
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.toDomain
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.app.utils.observeForResult
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * Navigation destination for viewing, creating or adding a construction; its route builders and
 * Content must agree on the argument keys and on the ConstructionStatus order.
 */
object ConstructionDetailsScreen : Screen {
    /**
     * Public argument key. Content refers to it by its qualified name because a local val of the
     * same name shadows it there.
     */
    const val constructionId = "constructionId"

    /**
     * Key of the required status argument; its value is a ConstructionStatus ordinal, not a name.
     */
    private const val status = "status"

    /**
     * The route pattern takes status in the first list and constructionId in the second list, and
     * the builders below pass values in the same two-list shape.
     */
    override val screenName: String = defaultScreenNameWithOptionalParams(
        listOf(status),
        listOf(constructionId)
    )

    /**
     * Status is typed as Int to match the ordinal the builders write, while constructionId is
     * typed as String and is parsed to Int in Content.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(status) { type = NavType.IntType },
        navArgument(constructionId) {
            type = NavType.StringType
            // Nullable so that the creation and adding routes, which pass no id, still match this
            // destination.
            nullable = true
        }
    )

    /**
     * Route for opening a construction that already exists. The ordinal written here is read back
     * through ConstructionStatus.values() in Content, so both sides depend on the same enum order.
     */
    fun screenNameFromConstructionList(
        status: ConstructionStatus,
        constructionId: Int
    ): String {
        // Pairs the id with its key because constructionId is optional, while the status value
        // goes in by position.
        return screenNameWithOptionalParams(
            listOf(status.ordinal.toString()),
            listOf(ConstructionDetailsScreen.constructionId to constructionId.toString())
        )
    }

    /**
     * Route for a new construction. It passes no id, so Content falls back to -1, which
     * ConstructionDetailsType.Create does not use.
     */
    fun screenNameForCreation(): String {
        return screenNameWithOptionalParams(
            listOf(ConstructionStatus.CREATE.ordinal.toString()),
            emptyList()
        )
    }

    /**
     * Route for the ADDING status. Like creation, it carries no id.
     */
    fun screenNameForApplication(): String {
        return screenNameWithOptionalParams(
            listOf(ConstructionStatus.ADDING.ordinal.toString()),
            emptyList()
        )
    }

    /**
     * The bottom bar is hidden on this screen for every status.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?
    ) {
        // Handed to ActionHandler below, outside of composition reads.
        val context = LocalContext.current

        // An absent bundle or key gives -1; "42" gives 42. A present value that is not numeric
        // makes toInt throw NumberFormatException.
        val constructionId = args?.getString(ConstructionDetailsScreen.constructionId)?.toInt() ?: -1

        // Bundle.getInt returns 0 for a missing key, and a missing bundle also gives 0, so either
        // case selects the first enum constant. An int outside the enum's range would throw from
        // the array index.
        val constructionStatus = ConstructionStatus.values()[args?.getInt(status) ?: 0]

        // The when has no else, so a new ConstructionStatus constant forces a new branch here.
        // Only Draft and Saved carry the parsed id.
        val type = when (constructionStatus) {
            ConstructionStatus.DRAFT -> ConstructionDetailsType.Draft(constructionId)
            ConstructionStatus.SAVED -> ConstructionDetailsType.Saved(constructionId)
            ConstructionStatus.CREATE -> ConstructionDetailsType.Create
            ConstructionStatus.ADDING -> ConstructionDetailsType.Adding
        }

        // The factory lambda runs only when no view model is stored yet for this owner. The type
        // captured on first composition therefore stays fixed, even if later recompositions
        // compute another one.
        val constructionViewModel: ConstructionDetailsViewModel =
            viewModel { AppComponent.factory.calculatorFactory.createConstructionDetailsViewModel(type) }

        val menu = constructionViewModel.menu.observeAsState()

        val resourceState = constructionViewModel.state.observeAsState()

        // Each destructured pair gives the field's current value and a setter. These are passed to
        // the content as name/nameSetter, width/widthSetter and height/heightSetter.
        val (name, onNameChanged) = constructionViewModel.nameField.data.observeAsMutableState()
        val (width, onWidthChanged) = constructionViewModel.widthField.data.observeAsMutableState()
        val (height, onHeightChanged) = constructionViewModel.heightField.data.observeAsMutableState()

        // Kept as State objects rather than read values, so the content reads them itself.
        val nameError = constructionViewModel.nameField.error.observeAsState()
        val widthError = constructionViewModel.widthField.error.observeAsState()
        val heightError = constructionViewModel.heightField.error.observeAsState()

        // When a result under the key typeId arrives through the nav controller, the construction
        // is reloaded for that type and this screen's constructionId, which is -1 for creation and
        // adding.
        navController.observeForResult<Int>("typeId") { typeId ->
            constructionViewModel.loadConstruction(typeId, constructionId)
        }

        // Kept as a State because the content takes it as one. The selections below are unwrapped
        // with by, since only their values are needed here.
        val selectedTypeId = constructionViewModel.selectedTypeId.observeAsState()
        val selectedDoubleGlazingId by constructionViewModel.selectedDoubleGlazingId.observeAsState()
        val selectedSectionId by constructionViewModel.selectedSectionId.observeAsState()
        val selectedLaminationId by constructionViewModel.selectedLaminationId.observeAsState()
        val selectedFittingsId by constructionViewModel.selectedFittingsId.observeAsState()
        val selectedHouseTypeId by constructionViewModel.selectedHouseTypeId.observeAsState()

        val constructionOptions = resourceState.value.dataValue()?.options
        val constructionOptionsDomain = constructionOptions.toDomain()
        // Turns the raw option lists plus the current selections into the values shown in the
        // content; it is recomputed on every recomposition.
        val constructionOptionsValues = getConstructionOptionsValues(
            context = LocalContext.current,
            data = constructionOptionsDomain,
            selectedTypeId = selectedTypeId.value,
            selectedDoubleGlazingId = selectedDoubleGlazingId,
            selectedSectionId = selectedSectionId,
            selectedFittingsId = selectedFittingsId,
            selectedLaminationId = selectedLaminationId,
            selectedHouseTypeId = selectedHouseTypeId
        )

        // Falls back to an empty string while no data is loaded.
        val imageUrl = resourceState.value.dataValue()?.imageUrl.orEmpty()
        val selectedSashesIds by constructionViewModel.selectedSashesIds.observeAsState()

        // Combines the chosen sash ids with the sash lists from the options into the model the
        // content shows for the sashes.
        val sashesModel = getSashesData(selectedSashesIds, constructionOptionsDomain)

        // for glazing dialog
        val isGlazingDialogShow = rememberSaveable { mutableStateOf(false) }

        // for section dialog
        val isSectionDialogShow = rememberSaveable { mutableStateOf(false) }

        // for lamination dialog
        val isLaminationDialogShow = rememberSaveable { mutableStateOf(false) }

        // for fittings dialog
        val isFittingsDialogShow = rememberSaveable { mutableStateOf(false) }

        // for house type dialog
        val isHouseTypesDialogShow = rememberSaveable { mutableStateOf(false) }

        // for confirm delete construction dialog
        val isConfirmDeleteDialogShow = rememberSaveable { mutableStateOf(false) }

        // for delete dialog
        val isDeleteDialogShow = rememberSaveable { mutableStateOf(false) }
        // Filled by ActionHandler before it raises isDeleteDialogShow.
        val titleDeleteDialog = rememberSaveable { mutableStateOf("") }

        // Title and message of the delete confirmation, both set by ActionHandler.
        val confirmDeletionTitle = rememberSaveable { mutableStateOf("") }
        val confirmDeletionMessage = rememberSaveable { mutableStateOf("") }

        // for sashes dialog
        val isFirstSashDialogShow = rememberSaveable { mutableStateOf(false) }
        // One flag per sash position, from the second to the fourth; each opens the dialog with
        // the matching sash list below.
        val isSecondSashDialogShow = rememberSaveable { mutableStateOf(false) }
        val isThirdSashDialogShow = rememberSaveable { mutableStateOf(false) }
        val isFourthSashDialogShow = rememberSaveable { mutableStateOf(false) }

        // Not saveable: the curtain hides the screen while it is left, and a screen shown again
        // (back from authorization) starts uncovered.
        val isCurtainDown = remember { mutableStateOf(false) }

        // Title text for the not-available dialog, set together with its flag by ActionHandler.
        val isNotAvailableDialogShow = rememberSaveable { mutableStateOf(false) }
        val notAvailableDialogTitle = rememberSaveable { mutableStateOf("") }

        // for AuthorizedDialog
        val isAuthorizedUsersOnlyDialogShow = rememberSaveable { mutableStateOf(false) }

        // for error alert
        val isShowErrorDialog = remember { mutableStateOf(false) }

        // Kept apart from the general error so that a draft error can close the screen, which the
        // general error dialog does not do.
        val isShowDraftErrorDialog = remember { mutableStateOf(false) }
        // The ErrorState cannot be saved, so these and their show flags use plain remember.
        val draftErrorState = remember { mutableStateOf<ErrorState?>(null) }
        val errorState = remember { mutableStateOf<ErrorState?>(null) }

        // ActionHandler routes the view model's actions and opens the dialogs below.
        constructionViewModel.actions.observeAsActions(
            ActionHandler(
                navController, context, isCurtainDown, isAuthorizedUsersOnlyDialogShow,
                confirmDeletionTitle, confirmDeletionMessage, isConfirmDeleteDialogShow, errorState,
                isShowErrorDialog, titleDeleteDialog, isDeleteDialogShow, draftErrorState,
                isShowDraftErrorDialog, notAvailableDialogTitle, isNotAvailableDialogShow
            )
        )

        // The number passed to selectedSash is the sash position, and it must match the list
        // shown: 1 goes with firstSashes and so on. Picking an item records it and closes the
        // dialog; dismissing only closes it.
        if (isFirstSashDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                features = constructionOptionsDomain.firstSashes,
                onItemClick = { sashId ->
                    constructionViewModel.selectedSash(1, sashId)
                    isFirstSashDialogShow.value = false
                },
                dialogClose = { isFirstSashDialogShow.value = false }
            )
        }

        // Second position; it uses secondSashes and passes 2.
        if (isSecondSashDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                features = constructionOptionsDomain.secondSashes,
                onItemClick = { sashId ->
                    constructionViewModel.selectedSash(2, sashId)
                    isSecondSashDialogShow.value = false
                },
                dialogClose = { isSecondSashDialogShow.value = false }
            )
        }

        // Third position; it uses thirdSashes and passes 3.
        if (isThirdSashDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                features = constructionOptionsDomain.thirdSashes,
                onItemClick = { sashId ->
                    constructionViewModel.selectedSash(3, sashId)
                    isThirdSashDialogShow.value = false
                },
                dialogClose = { isThirdSashDialogShow.value = false }
            )
        }

        // Fourth position; it reads the list named fourSashes and passes 4.
        if (isFourthSashDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                features = constructionOptionsDomain.fourSashes,
                onItemClick = { sashId ->
                    constructionViewModel.selectedSash(4, sashId)
                    isFourthSashDialogShow.value = false
                },
                dialogClose = { isFourthSashDialogShow.value = false }
            )
        }

        // The choice is written straight into the view model's selectedDoubleGlazingId, with no
        // view-model method in between. No current selection is passed to this dialog.
        if (isGlazingDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_doubleGlazing),
                features = constructionOptionsDomain.glazingTypeList,
                onItemClick = { glazingId ->
                    constructionViewModel.selectedDoubleGlazingId.value = glazingId
                    isGlazingDialogShow.value = false
                },
                dialogClose = { isGlazingDialogShow.value = false }
            )
        }

        // Unlike glazing, a section choice goes through selectedSection rather than a direct value
        // write.
        if (isSectionDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_section),
                features = constructionOptionsDomain.sectionList,
                onItemClick = { sectionId ->
                    constructionViewModel.selectedSection(sectionId)
                    isSectionDialogShow.value = false
                },
                dialogClose = { isSectionDialogShow.value = false }
            )
        }

        // The current lamination id is passed as selectedFeatureId, read from the view model at
        // the moment of composition.
        if (isLaminationDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_lamination),
                features = constructionOptionsDomain.laminationList,
                selectedFeatureId = constructionViewModel.selectedLaminationId.value,
                onItemClick = { laminationId ->
                    constructionViewModel.selectedLaminationId.value = laminationId
                    isLaminationDialogShow.value = false
                },
                dialogClose = { isLaminationDialogShow.value = false }
            )
        }

        // Same pattern as lamination: the current fittings id goes in, and the picked id is
        // written straight back.
        if (isFittingsDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_fittings),
                features = constructionOptionsDomain.fittingList,
                selectedFeatureId = constructionViewModel.selectedFittingsId.value,
                onItemClick = { fittingsId ->
                    constructionViewModel.selectedFittingsId.value = fittingsId
                    isFittingsDialogShow.value = false
                },
                dialogClose = { isFittingsDialogShow.value = false }
            )
        }

        // The house type is written straight to the view model, and no current selection is
        // passed.
        if (isHouseTypesDialogShow.value) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_houseType),
                features = constructionOptionsDomain.houseTypeList,
                onItemClick = { houseTypeId ->
                    constructionViewModel.selectedHouseTypeId.value = houseTypeId
                    isHouseTypesDialogShow.value = false
                },
                dialogClose = { isHouseTypesDialogShow.value = false }
            )
        }

        // Cancel, dismiss and confirm all lower the flag, and only confirm calls
        // deleteConstruction. The outcome then comes back through the actions that ActionHandler
        // handles.
        if (isConfirmDeleteDialogShow.value) {
            VekaAlertDialog(
                title = confirmDeletionTitle.value,
                text = confirmDeletionMessage.value,
                negativeButtonText = stringResource(R.string.alert_cancel),
                negativeButtonClick = { isConfirmDeleteDialogShow.value = false },
                confirmButtonText = stringResource(R.string.alert_delete),
                onConfirm = {
                    isConfirmDeleteDialogShow.value = false
                    constructionViewModel.deleteConstruction()
                },
                onDismiss = { isConfirmDeleteDialogShow.value = false }
            )
        }

        // Both the button and a dismiss route back, however the dialog is closed.
        if (isDeleteDialogShow.value) {
            VekaAlertDialog(
                title = titleDeleteDialog.value,
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirm = {
                    isDeleteDialogShow.value = false
                    constructionViewModel.routeToBack()
                },
                onDismiss = {
                    isDeleteDialogShow.value = false
                    constructionViewModel.routeToBack()
                }
            )
        }

        // Cancel and dismiss only hide the dialog. Only the confirm button keeps the input as a draft
        // (a draft screen writes over its own draft) and routes to authorization.
        if (isAuthorizedUsersOnlyDialogShow.value) {
            VekaAlertDialog(
                title = stringResource(R.string.calculator_authorizedDialog_title),
                negativeButtonText = stringResource(R.string.alert_cancel),
                confirmButtonText = stringResource(R.string.calculator_authorizedDialog_authorize),
                negativeButtonClick = { isAuthorizedUsersOnlyDialogShow.value = false },
                onConfirm = {
                    isAuthorizedUsersOnlyDialogShow.value = false
                    constructionViewModel.saveConstructionDraft(if (type is ConstructionDetailsType.Draft) constructionId else null)
                    constructionViewModel.routeToAuth()
                },
                onDismiss = { isAuthorizedUsersOnlyDialogShow.value = false }
            )
        }

        // As with the delete dialog, both ways of closing route back.
        if (isNotAvailableDialogShow.value) {
            VekaAlertDialog(
                title = notAvailableDialogTitle.value,
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirm = {
                    isNotAvailableDialogShow.value = false
                    constructionViewModel.routeToBack()
                },
                onDismiss = {
                    isNotAvailableDialogShow.value = false
                    constructionViewModel.routeToBack()
                }
            )
        }

        // Dismissing clears the stored error, while confirming runs the error's action and hides
        // the dialog. In that case the old ErrorState stays until the next ShowErrorDialog replaces it.
        if (isShowErrorDialog.value) {
            ErrorStateAlertShow(
                errorState = errorState.value,
                onDismiss = {
                    errorState.value = null
                    isShowErrorDialog.value = false
                },
                onConfirm = ReloadErrorAndHideDialog(errorState, isShowErrorDialog)
            )
        }

        // Here dismissing leaves the screen by popping the back stack, while the confirm button
        // only hides the dialog and keeps the user on the screen.
        if (isShowDraftErrorDialog.value) {
            ErrorStateAlertShow(
                errorState = draftErrorState.value,
                onDismiss = {
                    isShowDraftErrorDialog.value = false
                    navController.popBackStack()
                },
                onConfirm = { isShowDraftErrorDialog.value = false }
            )
        }

        // Read during composition so the click lambda below can clear focus without touching
        // composition locals.
        val localFocusManager = LocalFocusManager.current

        // At alpha 0 the content is still composed and keeps its state; it is only drawn invisible
        // while the curtain is down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                // Tapping outside of the input fields clears the focus
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    localFocusManager.clearFocus()
                }
                .alpha(if (isCurtainDown.value) 0f else 1f)
        ) {
            // Both slot builders are constructed and then invoked at once with the trailing ().
            // The content receives the dialog show flags as mutable state, so its taps open the
            // dialogs declared above.
            ScreenContent(
                toolbar = {
                    ConstructionDetailsToolbarContent(
                        menu,
                        constructionStatus,
                        navController,
                        constructionViewModel,
                        constructionId
                    )()
                },
                content = { ConstructionDetailsStateContent(
                    state = resourceState,
                    optionsData = constructionOptionsDomain,
                    selectedTypeId = selectedTypeId,
                    width = width,
                    height = height,
                    optionsValues = constructionOptionsValues,
                    status = constructionStatus,
                    viewModel = constructionViewModel,
                    imageUrl = imageUrl,
                    name = name,
                    nameSetter = onNameChanged,
                    nameError = nameError,
                    widthError = widthError,
                    heightError = heightError,
                    sashesData = sashesModel,
                    isFirstSashDialogShow = isFirstSashDialogShow,
                    isSecondSashDialogShow = isSecondSashDialogShow,
                    isThirdSashDialogShow = isThirdSashDialogShow,
                    isFourthSashDialogShow = isFourthSashDialogShow,
                    widthSetter = onWidthChanged,
                    heightSetter = onHeightChanged,
                    isGlazingDialogShow = isGlazingDialogShow,
                    isSectionDialogShow = isSectionDialogShow,
                    isLaminationDialogShow = isLaminationDialogShow,
                    isFittingsDialogShow = isFittingsDialogShow,
                    isHouseTypesDialogShow = isHouseTypesDialogShow,
                    constructionId = constructionId
                )() }
            )
        }
    }
}
