/*
 * Defines a navigation screen that runs the create-application flow. It reads an optional integer
 * id from the route arguments, builds the view model with a permissions controller, and passes
 * results returned from other screens into the view model. A ScreenActionHandler turns view-model
 * actions into local Compose state flags, and those flags decide which dialogs are drawn over the
 * content. The delete dialog, the error alert, the info alert and the construction selection
 * dialog each clear their own flag when closed.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import android.os.Bundle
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
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.resources.compose.localized
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.applications.create.one.DialogModel
import ru.jalrolio.ecosystem.app.feature.applications.create.two.SelectConstructionDialog
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithOptionalParams
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.observeForResult
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

object CreateApplicationScreen : Screen {

    /**
     * Route argument key. The screen name, navArgs and Content's args.getInt all use this same
     * key, so changing it in one place alone would break the lookup.
     */
    private const val selectedId = "selectedId"

    override val screenName: String =
        defaultScreenNameWithOptionalParams(listOf(selectedId))

    /**
     * The argument is optional: a route without it still resolves, with the default below.
     */
    override val navArgs: List<NamedNavArgument> = listOf(
        navArgument(selectedId) {
            type = NavType.IntType
            // A default of 0 means "no selection". Content also falls back to 0 when args is null,
            // so both cases behave the same.
            defaultValue = 0
        }
    )

    /**
     * Builds a concrete route carrying the id. For example, 5 passes the pair selectedId to 5 to
     * screenNameWithOptionalParams.
     */
    fun screenNameFromSelectedId(id: Int): String = screenNameWithOptionalParams(
        listOf(selectedId to id)
    )

    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        val context = LocalContext.current
        // A null Bundle yields 0, matching the nav argument's default.
        val selectedIdFromSelectScreen = args?.getInt(selectedId) ?: 0
        // The initializer runs only when the owner has no existing instance, so the
        // PermissionsController is created together with the view model and not on every
        // recomposition.
        val vm = viewModel<CreateApplicationViewModel> {
            AppComponent.factory.applicationsFactory.createCreateApplicationViewModel(
                PermissionsController(resolverFragmentTag = "", applicationContext = context.applicationContext)
            )
        }

        // Binds the view model's permissions controller to this composition so it can request
        // permissions.
        BindEffect(vm.permissionsController)

        // Keyed on the id, so applySelectedConstruction runs on first composition and again only
        // when the id changes, not on every recomposition.
        LaunchedEffect(selectedIdFromSelectScreen) {
            applySelectedConstruction(
                selectedIdFromSelectScreen,
                vm,
                args
            )
        }

        // Consumes an Int result stored under "constructionId" by another destination and adds
        // that construction to stage two.
        navController.observeForResult("constructionId") { constructionId: Int ->
            vm.stageTwoDH.onConstructionAdded(constructionId)
        }
        // A result under "selectedIds" arrives as an IntArray and is handled by
        // ConstructionIdsAddedHandler for this view model.
        navController.observeForResult("selectedIds") { selectedIds: IntArray ->
            ConstructionIdsAddedHandler(vm)(selectedIds)
        }

        val stage by vm.stage.observeAsState()
        // The flags held with remember are lost when the activity is recreated. The ones below
        // held with rememberSaveable survive that through saved instance state.
        val errorState = remember {
            mutableStateOf<ErrorState?>(null)
        }
        val isErrorShow = remember {
            mutableStateOf(false)
        }
        val alertMessage = remember {
            mutableStateOf<StringDesc?>(null)
        }
        val showAlert = remember {
            mutableStateOf(false)
        }
        val isConnectionTypeDialogShown = remember {
            mutableStateOf(false)
        }
        val isPermissionDeniedDialogShown = remember {
            mutableStateOf(false)
        }
        val isSelectionShown = remember {
            mutableStateOf(false)
        }

        val isLocationLoading = rememberSaveable { mutableStateOf(false) }
        val isSettingsViewed = rememberSaveable { mutableStateOf(false) }
        val isDeleteDialogShow = rememberSaveable { mutableStateOf(false) }
        val titleDeleteDialog = rememberSaveable { mutableStateOf("") }
        // Null means no construction is marked for removal, and the delete dialog's confirm then
        // only closes it.
        val deletedId = rememberSaveable { mutableStateOf<Int?>(null) }

        // Actions the handler does not map are ignored by the screen.
        vm.actions.observeAsActions(
            ScreenActionHandler(
                navController, context, vm, isSelectionShown, isConnectionTypeDialogShown, alertMessage, showAlert,
                isLocationLoading, isSettingsViewed, isPermissionDeniedDialogShown, errorState, isErrorShow,
                titleDeleteDialog, deletedId, isDeleteDialogShow
            )
        )

        // Used by the full-screen click handler below to drop focus from any text field.
        val focusManager = LocalFocusManager.current

        // A tap on empty space clears focus and hides the delete dialog. A null indication means
        // the tap draws no ripple.
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    isDeleteDialogShow.value = false
                })) {
            // The toolbar back button pops the back stack through NavigateUpAction.
            ScreenContent(toolbar = {
                VekaToolbar(title = stringResource(R.string.createApplication_title), onBackClick = NavigateUpAction(navController))
            },
                content = {
                    // No action opens the request-permission dialog, so its flag stays false.
                    CreateApplicationContent(
                        isLocationLoading.value,
                        stage,
                        vm,
                        DialogModel(
                            isConnectionTypeDialogShown.value, { isConnectionTypeDialogShown.value = false },
                            isPermissionDeniedDialogShown.value, { isPermissionDeniedDialogShown.value = false },
                            false, {}
                        )
                    )
                })
        }

        // The title fills the stored construction title into the string resource. Confirm hides
        // the dialog first and then removes the construction, but only when deletedId is set.
        if (isDeleteDialogShow.value) {
            VekaAlertDialog(
                title = stringResource(
                    R.string.createApplication_stageTwo_removeDialog_title, titleDeleteDialog.value
                ),
                text = stringResource(R.string.createApplication_stageTwo_removeDialog_message),
                negativeButtonText = stringResource(R.string.common_cancel),
                confirmButtonText = stringResource(R.string.createApplication_stageTwo_removeDialog_positiveText),
                negativeButtonClick = { isDeleteDialogShow.value = false },
                onConfirm = {
                    isDeleteDialogShow.value = false
                    deletedId.value?.let { vm.stageTwoDH.removeConstruction(it) }
                }
            ) { isDeleteDialogShow.value = false }
        }
        // Both buttons just hide the alert; errorState keeps its last value until the handler
        // replaces it.
        if (isErrorShow.value) {
            ErrorStateAlertShow(
                errorState = errorState.value,
                onConfirm = { isErrorShow.value = false },
                onDismiss = { isErrorShow.value = false })
        }
        // Confirm and dismiss both only close the alert.
        if (showAlert.value) {
            // With no message set, the title falls back to an empty string.
            VekaAlertDialog(title = alertMessage.value?.localized() ?: "",
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirm = {
                    showAlert.value = false
                },
                onDismiss = {
                    showAlert.value = false
                }
            )
        }
        // The dialog's select and create callbacks are bound to stageTwoDH. The third lambda only
        // hides the dialog.
        if (isSelectionShown.value) {
            SelectConstructionDialog(
                vm.stageTwoDH::selectConstruction,
                vm.stageTwoDH::createConstruction,
                { isSelectionShown.value = false }
            )
        }
    }

}
