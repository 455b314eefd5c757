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

object ConstructionDetailsScreen : Screen {
    const val constructionId = "constructionId"

    private const val status = "status"

    /**
     * The status is a required path parameter and constructionId is an optional query parameter.
     */
    override val screenName: String = defaultScreenNameWithOptionalParams(
        listOf(status),
        listOf(constructionId)
    )

    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(status) { type = NavType.IntType },
        navArgument(constructionId) {
            // Navigation's IntType cannot be nullable, so the optional id is declared as a
            // nullable String and converted to Int in Content.
            type = NavType.StringType
            nullable = true
        }
    )

    fun screenNameFromConstructionList(
        status: ConstructionStatus,
        constructionId: Int
    ): String {
        // The status is encoded as its ordinal, which Content turns back into the enum by index.
        // The id goes in as an optional named parameter. For example, an id of 42 becomes the
        // string "42".
        return screenNameWithOptionalParams(
            listOf(status.ordinal.toString()),
            listOf(ConstructionDetailsScreen.constructionId to constructionId.toString())
        )
    }

    /**
     * No id is passed, so Content reads -1. The Create type does not use it.
     */
    fun screenNameForCreation(): String {
        return screenNameWithOptionalParams(
            listOf(ConstructionStatus.CREATE.ordinal.toString()),
            emptyList()
        )
    }

    /**
     * No id is passed, so Content reads -1. The Adding type does not use it.
     */
    fun screenNameForApplication(): String {
        return screenNameWithOptionalParams(
            listOf(ConstructionStatus.ADDING.ordinal.toString()),
            emptyList()
        )
    }

    /**
     * The bottom menu is hidden on this screen.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?
    ) {
        val context = LocalContext.current

        // The id travels as an optional String argument and is parsed here. Routes without it,
        // such as creation and adding, get -1. A non-numeric value throws NumberFormatException.
        val constructionId = args?.getString(ConstructionDetailsScreen.constructionId)?.toInt() ?: -1

        // The status argument carries a ConstructionStatus ordinal, so reordering the enum changes
        // what existing routes open. A missing bundle falls back to the first declared constant,
        // and an int outside the enum's range throws.
        val constructionStatus = ConstructionStatus.values()[args?.getInt(status) ?: 0]

        // The when has no else branch, so a new ConstructionStatus constant will not compile until
        // it is mapped here. Draft and Saved carry the id, while Create and Adding ignore it.
        val type = when (constructionStatus) {
            ConstructionStatus.DRAFT -> ConstructionDetailsType.Draft(constructionId)
            ConstructionStatus.SAVED -> ConstructionDetailsType.Saved(constructionId)
            ConstructionStatus.CREATE -> ConstructionDetailsType.Create
            ConstructionStatus.ADDING -> ConstructionDetailsType.Adding
        }

        // The factory runs only when no ViewModel exists yet for this back stack entry. The type
        // captured on the first composition is kept even if later compositions compute another.
        val constructionViewModel: ConstructionDetailsViewModel =
            viewModel { ConstructionDetailsViewModel(type) }

        val menu by constructionViewModel.menu.observeAsState()

        val resourceState by constructionViewModel.state.observeAsState()

        // Each pair is the current field text and a setter that writes back into the ViewModel's
        // field.
        val (name, onNameChanged) = constructionViewModel.nameField.data.observeAsMutableState()
        val (width, onWidthChanged) = constructionViewModel.widthField.data.observeAsMutableState()
        val (height, onHeightChanged) = constructionViewModel.heightField.data.observeAsMutableState()

        val nameError by constructionViewModel.nameField.error.observeAsState()
        val widthError by constructionViewModel.widthField.error.observeAsState()
        val heightError by constructionViewModel.heightField.error.observeAsState()

        // The result comes back under the "typeId" key from another screen. The current id is
        // passed along and may be -1 when the screen was opened without one.
        navController.observeForResult<Int>("typeId") { typeId ->
            constructionViewModel.onConstructionTypeSelected(typeId, constructionId)
        }

        val selectedTypeId by constructionViewModel.selectedTypeId.observeAsState()
        val selectedDoubleGlazingId by constructionViewModel.selectedDoubleGlazingId.observeAsState()
        val selectedSectionId by constructionViewModel.selectedSectionId.observeAsState()
        val selectedLaminationId by constructionViewModel.selectedLaminationId.observeAsState()
        val selectedFittingsId by constructionViewModel.selectedFittingsId.observeAsState()
        val selectedHouseTypeId by constructionViewModel.selectedHouseTypeId.observeAsState()

        val constructionOptions = resourceState.dataValue()?.options
        val constructionOptionsDomain = constructionOptions.toDomain()
        val constructionOptionsValues = getConstructionOptionsValues(
            context = LocalContext.current,
            optionsDomain = constructionOptionsDomain,
            selectedTypeId = selectedTypeId,
            selectedDoubleGlazingId = selectedDoubleGlazingId,
            selectedSectionId = selectedSectionId,
            selectedFittingsId = selectedFittingsId,
            selectedLaminationId = selectedLaminationId,
            selectedHouseTypeId = selectedHouseTypeId
        )

        // Until data is present the image url is an empty string rather than null.
        val imageUrl = resourceState.dataValue()?.imageUrl.orEmpty()
        val selectedSashesIds by constructionViewModel.selectedSashesIds.observeAsState()

        // Recomputed on every recomposition from the observed sash ids and the current options.
        val sashesModel = getSashesData(selectedSashesIds, constructionOptionsDomain)

        // for glazing dialog
        var isGlazingDialogShow by rememberSaveable { mutableStateOf(false) }

        // for section dialog
        var isSectionDialogShow by rememberSaveable { mutableStateOf(false) }

        // for lamination dialog
        var isLaminationDialogShow by rememberSaveable { mutableStateOf(false) }

        // for fittings dialog
        var isFittingsDialogShow by rememberSaveable { mutableStateOf(false) }

        // for house type dialog
        var isHouseTypesDialogShow by rememberSaveable { mutableStateOf(false) }

        // for confirm delete construction dialog
        var isConfirmDeleteDialogShow by rememberSaveable { mutableStateOf(false) }

        // for delete dialog
        var isDeleteDialogShow by rememberSaveable { mutableStateOf(false) }
        // Titles and messages are kept as saveable Strings, so a shown dialog comes back with its
        // text after recreation.
        var titleDeleteDialog by rememberSaveable { mutableStateOf("") }

        var confirmDeletionTitle by rememberSaveable { mutableStateOf("") }
        var confirmDeletionMessage by rememberSaveable { mutableStateOf("") }

        // for sashes dialog
        var isFirstSashDialogShow by rememberSaveable { mutableStateOf(false) }
        var isSecondSashDialogShow by rememberSaveable { mutableStateOf(false) }
        var isThirdSashDialogShow by rememberSaveable { mutableStateOf(false) }
        var isFourthSashDialogShow by rememberSaveable { mutableStateOf(false) }

        var isCurtainDown by rememberSaveable { mutableStateOf(false) }

        var isNotAvailableDialogShow by rememberSaveable { mutableStateOf(false) }
        var notAvailableDialogTitle by rememberSaveable { mutableStateOf("") }

        // for AuthorizedDialog
        var isAuthorizedUsersOnlyDialogShow by rememberSaveable { mutableStateOf(false) }

        // for error alert
        var isShowErrorDialog by rememberSaveable { mutableStateOf(false) }

        var isShowDraftErrorDialog by rememberSaveable { mutableStateOf(false) }
        // These hold the ErrorState through remember, unlike the saveable show flags next to them.
        var draftErrorState by remember { mutableStateOf<ErrorState?>(null) }
        var errorState by remember { mutableStateOf<ErrorState?>(null) }

        // Actions not listed here are ignored by the else branch.
        constructionViewModel.actions.observeAsActions { action ->
            when (action) {
                is ConstructionDetailsViewModel.Action.Navigate -> {
                    navController.navigate(action.route)
                }

                is ConstructionDetailsViewModel.Action.CurtainDown -> {
                    // The curtain only drives the alpha below. The content stays composed and laid
                    // out while hidden.
                    isCurtainDown = action.isDown
                }

                ConstructionDetailsViewModel.Action.ShowAuthorizedUsersOnlyDialog -> {
                    isAuthorizedUsersOnlyDialogShow = true
                }

                is ConstructionDetailsViewModel.Action.ShowConfirmDeleteDialog -> {
                    confirmDeletionTitle = action.title
                    confirmDeletionMessage = action.message
                    isConfirmDeleteDialogShow = true
                }

                is ConstructionDetailsViewModel.Action.ShowError -> {
                    errorState = action.error
                    isShowErrorDialog = true
                }

                is ConstructionDetailsViewModel.Action.ShowDeleteDialog -> {
                    titleDeleteDialog = action.title
                    isDeleteDialogShow = true
                }

                is ConstructionDetailsViewModel.Action.ShowDraftError -> {
                    draftErrorState = action.error
                    isShowDraftErrorDialog = true
                }

                is ConstructionDetailsViewModel.Action.ShowNotAvailableDialog -> {
                    // The resource id is resolved to text right away. The saveable state then
                    // holds a plain String, which survives recreation.
                    notAvailableDialogTitle = context.getString(action.titleResId)
                    isNotAvailableDialogShow = true
                }

                else -> Unit
            }
        }

        // Each sash dialog closes itself after forwarding the choice, and a dismiss closes it
        // without changing anything.
        if (isFirstSashDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                dialogItemList = constructionOptionsDomain.firstSashes,
                onSelected = { sashId ->
                    constructionViewModel.onFirstSashSelected(sashId)
                    isFirstSashDialogShow = false
                },
                onDismissRequest = { isFirstSashDialogShow = false }
            )
        }

        if (isSecondSashDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                dialogItemList = constructionOptionsDomain.secondSashes,
                onSelected = { sashId ->
                    constructionViewModel.onSecondSashSelected(sashId)
                    isSecondSashDialogShow = false
                },
                onDismissRequest = { isSecondSashDialogShow = false }
            )
        }

        if (isThirdSashDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                dialogItemList = constructionOptionsDomain.thirdSashes,
                onSelected = { sashId ->
                    constructionViewModel.onThirdSashSelected(sashId)
                    isThirdSashDialogShow = false
                },
                onDismissRequest = { isThirdSashDialogShow = false }
            )
        }

        if (isFourthSashDialogShow) {
            // The fourth sash dialog lists fourSashes from the options domain.
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_sash),
                dialogItemList = constructionOptionsDomain.fourSashes,
                onSelected = { sashId ->
                    constructionViewModel.onFourthSashSelected(sashId)
                    isFourthSashDialogShow = false
                },
                onDismissRequest = { isFourthSashDialogShow = false }
            )
        }

        if (isGlazingDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_doubleGlazing),
                dialogItemList = constructionOptionsDomain.glazingTypeList,
                onSelected = { glazingId ->
                    constructionViewModel.onDoubleGlazingSelected(glazingId)
                    isGlazingDialogShow = false
                },
                onDismissRequest = { isGlazingDialogShow = false }
            )
        }

        if (isSectionDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_section),
                dialogItemList = constructionOptionsDomain.sectionList,
                onSelected = { sectionId ->
                    constructionViewModel.onSectionSelected(sectionId)
                    isSectionDialogShow = false
                },
                onDismissRequest = { isSectionDialogShow = false }
            )
        }

        if (isLaminationDialogShow) {
            // The current selection is read directly from the ViewModel's value when this
            // composes, not from the observed state above. Only the lamination and fittings
            // dialogs receive a selectedId.
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_lamination),
                dialogItemList = constructionOptionsDomain.laminationList,
                selectedId = constructionViewModel.selectedLaminationId.value,
                onSelected = { laminationId ->
                    constructionViewModel.onLaminationSelected(laminationId)
                    isLaminationDialogShow = false
                },
                onDismissRequest = { isLaminationDialogShow = false }
            )
        }

        if (isFittingsDialogShow) {
            // The current fittings selection is read the same way as lamination and marked in the
            // list.
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_fittings),
                dialogItemList = constructionOptionsDomain.fittingList,
                selectedId = constructionViewModel.selectedFittingsId.value,
                onSelected = { fittingsId ->
                    constructionViewModel.onFittingsSelected(fittingsId)
                    isFittingsDialogShow = false
                },
                onDismissRequest = { isFittingsDialogShow = false }
            )
        }

        if (isHouseTypesDialogShow) {
            FeatureChooseDialog(
                title = stringResource(R.string.calculator_parameters_houseType),
                dialogItemList = constructionOptionsDomain.houseTypeList,
                onSelected = { houseTypeId ->
                    constructionViewModel.onHouseTypeSelected(houseTypeId)
                    isHouseTypesDialogShow = false
                },
                onDismissRequest = { isHouseTypesDialogShow = false }
            )
        }

        // The flag is cleared before deleteConstruction is called, so the confirmation is gone
        // before any dialog the ViewModel then requests.
        if (isConfirmDeleteDialogShow) {
            VekaAlertDialog(
                title = confirmDeletionTitle,
                description = confirmDeletionMessage,
                cancelButtonText = stringResource(R.string.alert_cancel),
                onCancelButtonClick = { isConfirmDeleteDialogShow = false },
                confirmButtonText = stringResource(R.string.alert_delete),
                onConfirmButtonClick = {
                    isConfirmDeleteDialogShow = false
                    constructionViewModel.deleteConstruction()
                },
                onDismissRequest = { isConfirmDeleteDialogShow = false }
            )
        }

        // Both the button and a dismiss report onDeleteDialogClosed, so the ViewModel reacts the
        // same way however the dialog is closed.
        if (isDeleteDialogShow) {
            VekaAlertDialog(
                title = titleDeleteDialog,
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirmButtonClick = {
                    isDeleteDialogShow = false
                    constructionViewModel.onDeleteDialogClosed()
                },
                isConfirmButtonPrimary = false,
                onDismissRequest = {
                    isDeleteDialogShow = false
                    constructionViewModel.onDeleteDialogClosed()
                }
            )
        }

        // Cancel and dismiss only hide the dialog. Only the confirm button calls onAuthorizeClick.
        if (isAuthorizedUsersOnlyDialogShow) {
            VekaAlertDialog(
                title = stringResource(R.string.calculator_authorizedDialog_title),
                cancelButtonText = stringResource(R.string.alert_cancel),
                confirmButtonText = stringResource(R.string.calculator_authorizedDialog_authorize),
                onCancelButtonClick = { isAuthorizedUsersOnlyDialogShow = false },
                onConfirmButtonClick = {
                    isAuthorizedUsersOnlyDialogShow = false
                    constructionViewModel.onAuthorizeClick()
                },
                onDismissRequest = { isAuthorizedUsersOnlyDialogShow = false }
            )
        }

        // As with the delete dialog, both ways of closing report onNotAvailableDialogClosed.
        if (isNotAvailableDialogShow) {
            VekaAlertDialog(
                title = notAvailableDialogTitle,
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirmButtonClick = {
                    isNotAvailableDialogShow = false
                    constructionViewModel.onNotAvailableDialogClosed()
                },
                onDismissRequest = {
                    isNotAvailableDialogShow = false
                    constructionViewModel.onNotAvailableDialogClosed()
                }
            )
        }

        // Dismissing clears the stored error, while confirming only hides the dialog. In that case
        // the old ErrorState stays until the next ShowError replaces it.
        if (isShowErrorDialog) {
            ErrorStateAlertShow(
                errorState = errorState,
                onDismiss = {
                    errorState = null
                    isShowErrorDialog = false
                },
                onConfirm = { isShowErrorDialog = false }
            )
        }

        // Dismissing the draft error also leaves the screen by popping the back stack. Confirming
        // only hides the dialog and stays here.
        if (isShowDraftErrorDialog) {
            ErrorStateAlertShow(
                errorState = draftErrorState,
                onDismiss = {
                    isShowDraftErrorDialog = false
                    navController.popBackStack()
                },
                onConfirm = { isShowDraftErrorDialog = false }
            )
        }

        val localFocusManager = LocalFocusManager.current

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
                .alpha(if (isCurtainDown) 0f else 1f)
        ) {
            ScreenContent(
                menuHeader = {
                    ConstructionDetailsTopBar(
                        menu = menu,
                        constructionStatus = constructionStatus,
                        navController = navController,
                        constructionViewModel = constructionViewModel,
                        constructionId = constructionId
                    )
                },
                screenContent = {
                    ConstructionDetailsContent(
                        resourceState = resourceState,
                        optionsDomain = constructionOptionsDomain,
                        constructionFalseField = selectedTypeId,
                        width = width,
                        height = height,
                        constructionOptionsValues = constructionOptionsValues,
                        constructionStatus = constructionStatus,
                        constructionViewModel = constructionViewModel,
                        imageUrl = imageUrl,
                        name = name,
                        onNameChanged = onNameChanged,
                        nameError = nameError,
                        widthError = widthError,
                        heightError = heightError,
                        sashesModel = sashesModel,
                        onFirstSashClick = { isFirstSashDialogShow = true },
                        onSecondSashClick = { isSecondSashDialogShow = true },
                        onThirdSashClick = { isThirdSashDialogShow = true },
                        onFourthSashClick = { isFourthSashDialogShow = true },
                        onWidthChanged = onWidthChanged,
                        onHeightChanged = onHeightChanged,
                        onGlazingClick = { isGlazingDialogShow = true },
                        onSectionClick = { isSectionDialogShow = true },
                        onLaminationClick = { isLaminationDialogShow = true },
                        onFittingsClick = { isFittingsDialogShow = true },
                        onHouseTypeClick = { isHouseTypesDialogShow = true },
                        constructionId = constructionId
                    )
                }
            )
        }
    }
}
