package ru.jalrolio.ecosystem.app.feature.applications.create

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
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
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.resources.compose.localized
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.applications.create.two.SelectConstructionDialog
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.observeForResult
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object CreateApplicationScreen : Screen {

    private const val selectedId = "selectedId"

    override val screenName: String =
        defaultScreenNameWithOptionalParams(listOf(selectedId))

    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(selectedId) {
            type = NavType.IntType
            defaultValue = 0
        }
    )

    /**
     * Builds the route with the id filled in. A route that leaves it out falls back to 0.
     */
    fun screenNameFromSelectedId(id: Int): String = screenNameWithOptionalParams(
        listOf(selectedId to id)
    )

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        val context = LocalContext.current
        // A missing bundle and a missing argument both give 0, the same value as the declared
        // default.
        val selectedIdFromSelectScreen = args?.getInt(selectedId) ?: 0
        // The factory runs only when no view model exists yet for this owner, so the context
        // captured here is the one from the first composition.
        val vm = viewModel<CreateApplicationViewModel> {
            createApplicationViewModel(context)
        }

        // Binds the permissions controller to the current activity lifecycle, so permission
        // requests from the view model have something to show on.
        BindEffect(vm.permissionsController)

        // Keyed on the id only, so initialization runs once per selected id rather than on every
        // recomposition; a change in other args alone does not rerun it.
        LaunchedEffect(selectedIdFromSelectScreen) {
            initializeCreateApplication(
                selectedIdFromSelectScreen,
                vm,
                args
            )
        }

        // These result keys are plain strings, so the screen that returns a value has to use the
        // same key.
        navController.observeForResult("constructionId") { constructionId: Int ->
            vm.onConstructionResult(constructionId)
        }
        navController.observeForResult("selectedIds") { selectedIds: List<Int> ->
            vm.onSelectedIdsResult(selectedIds)
        }

        val stage by vm.stage.observeAsState()
        var errorState by remember {
            mutableStateOf<ErrorState?>(null)
        }
        var isErrorShow by remember {
            mutableStateOf(false)
        }
        var alertMessage by remember {
            mutableStateOf<StringDesc?>(null)
        }
        var showAlert by remember {
            mutableStateOf(false)
        }
        var isAddressDialogShown by remember {
            mutableStateOf(false)
        }
        var isMapDialogShown by remember {
            mutableStateOf(false)
        }
        var isStageDialogShown by remember {
            mutableStateOf(false)
        }
        var isSelectionShown by remember {
            mutableStateOf(false)
        }

        // These flags use rememberSaveable, so they survive activity recreation, such as a return
        // from the settings screen; the plain remember flags above reset to their initial values.
        var isLocationLoading by rememberSaveable { mutableStateOf(false) }
        var isSettingsViewed by rememberSaveable { mutableStateOf(false) }
        var isDeleteDialogShow by rememberSaveable { mutableStateOf(false) }
        var titleDeleteDialog by rememberSaveable { mutableStateOf("") }
        var deletedId by rememberSaveable { mutableStateOf<Int?>(null) }

        // Actions not listed in this when block are ignored by the screen.
        vm.actions.observeAsActions { action ->
            when (action) {
                is CreateApplicationViewModel.Action.NavigateBack -> navController.popBackStack()
                is CreateApplicationViewModel.Action.ShowSelectConstruction -> isSelectionShown = true
                is CreateApplicationViewModel.Action.ShowAddressDialog -> isAddressDialogShown = true
                is CreateApplicationViewModel.Action.ShowAlert -> {
                    alertMessage = action.message
                    showAlert = true
                }
                is CreateApplicationViewModel.Action.LocationLoading -> isLocationLoading = action.isLoading
                is CreateApplicationViewModel.Action.OpenSettings -> {
                    isSettingsViewed = true
                    // The package URI opens this app's own details page in system settings.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
                is CreateApplicationViewModel.Action.ShowStageDialog -> isStageDialogShown = true
                is CreateApplicationViewModel.Action.ShowError -> {
                    errorState = action.errorState
                    isErrorShow = true
                }
                is CreateApplicationViewModel.Action.ShowDeleteDialog -> {
                    // The title and id are kept in saved state alongside the flag, so a recreated
                    // dialog still shows the same title and still deletes the same item.
                    titleDeleteDialog = action.title
                    deletedId = action.id
                    isDeleteDialogShow = true
                }
                else -> Unit
            }
        }

        val focusManager = LocalFocusManager.current

        // With a null indication, tapping empty space shows no ripple. It clears focus and also
        // closes the delete dialog.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    isDeleteDialogShow = false
                })) {
            ScreenContent(topContent = {
                ScreenTopContent(navController = navController)
            },
                bodyContent = {
                    ScreenBodyContent(
                        vm,
                        isLocationLoading,
                        stage,
                        isAddressDialogShown,
                        isStageDialogShown,
                        isMapDialogShown
                    )
                })
        }

        // A null deletedId makes the confirm button only close the dialog.
        if (isDeleteDialogShow) {
            VekaAlertDialog(
                title = stringResource(
                    R.string.createApplication_stageTwo_removeDialog_title, titleDeleteDialog
                ),
                message = stringResource(R.string.createApplication_stageTwo_removeDialog_message),
                dismissText = stringResource(R.string.common_cancel),
                confirmText = stringResource(R.string.createApplication_stageTwo_removeDialog_positiveText),
                onDismiss = { isDeleteDialogShow = false },
                onConfirm = {
                    isDeleteDialogShow = false
                    deletedId?.let { vm.onDeleteConfirmed(it) }
                },
                isLoading = false
            ) { isDeleteDialogShow = false }
        }
        if (isErrorShow) {
            ErrorStateAlertShow(
                errorState = errorState,
                showSupport = { isErrorShow = false },
                dismiss = { isErrorShow = false })
        }
        // Confirm and dismiss both call onAlertClosed, so the view model is told the alert closed
        // whichever way it ends.
        if (showAlert) {
            // A null message shows an empty title instead of failing.
            VekaAlertDialog(title = alertMessage?.localized() ?: "",
                confirmText = stringResource(R.string.alert_well),
                onConfirm = {
                    vm.onAlertClosed()
                    showAlert = false
                },
                onDismissRequest = {
                    vm.onAlertClosed()
                    showAlert = false
                }
            )
        }
        if (isSelectionShown) {
            SelectConstructionDialog(
                vm.stageTwoDH::onNewConstructionClick,
                vm.stageTwoDH::onSelectConstructionClick,
                { isSelectionShown = false }
            )
        }
    }

}
