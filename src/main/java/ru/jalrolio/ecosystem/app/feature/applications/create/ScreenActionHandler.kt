/*
 * Turns each action from the create-application view model into either a NavController call or
 * writes to Compose state flags that drive the screen's dialogs. Navigation actions go straight to
 * the controller. Dialog actions first store their payload (a message, an error, or a name and id)
 * and only then raise the matching show flag. A location request raises a loading flag and hands
 * getCurrentCity two callbacks: SettingsViewedSet, which can mark settings as viewed, and
 * CityReceived, which passes the city to the view model and lowers the flag.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.calculator.savedConstructions.SavedConstructionsScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * The handler keeps no state of its own; it only writes to these state holders and calls the
 * controller, context and view model.
 */
internal class ScreenActionHandler(
    private val navController: NavController,
    private val context: Context,
    private val viewModel: CreateApplicationViewModel,
    private val selectConstructionDialogShow: MutableState<Boolean>,
    private val connectionTypeDialogShow: MutableState<Boolean>,
    private val errorMessage: MutableState<StringDesc?>,
    private val errorDialogShow: MutableState<Boolean>,
    private val locationLoading: MutableState<Boolean>,
    private val settingsViewed: MutableState<Boolean>,
    private val locationPermissionDeniedDialogShow: MutableState<Boolean>,
    private val error: MutableState<ErrorState?>,
    private val errorAlertShow: MutableState<Boolean>,
    private val titleDeleteDialog: MutableState<String>,
    private val deletedId: MutableState<Int?>,
    private val deleteDialogShow: MutableState<Boolean>,
) : (CreateApplicationViewModel.Action) -> Unit {
    /**
     * Actions without data are matched by equality and data-carrying ones with is; any action not
     * listed here falls to the else branch and is ignored.
     */
    override fun invoke(action: CreateApplicationViewModel.Action) {
        when (action) {
            // popBackStack leaves this screen and returns to the entry below it on the back stack.
            CreateApplicationViewModel.Action.RouteBack -> navController.popBackStack()

            // On success the main screen route is pushed by name; this is a forward navigation,
            // not a pop.
            CreateApplicationViewModel.Action.RouteOnSuccess -> navController.navigate(
                MainScreen.screenName
            )

            CreateApplicationViewModel.Action.RouteToCreateConstruction -> navController.navigate(
                ConstructionDetailsScreen.screenNameForApplication()
            )

            // Selection opens the saved-constructions screen.
            CreateApplicationViewModel.Action.RouteToSelectConstruction -> navController.navigate(
                SavedConstructionsScreen.screenName
            )

            // The add choice opens a dialog on this screen, not a navigation route.
            CreateApplicationViewModel.Action.ShowAddConstructionDialog -> {
                selectConstructionDialogShow.value = true
            }

            is CreateApplicationViewModel.Action.ShowConnectionTypeDialog -> {
                connectionTypeDialogShow.value = true
            }

            is CreateApplicationViewModel.Action.ShowErrorDialog -> {
                // The message is stored before the flag is raised, so the dialog already has its
                // text when it opens.
                errorMessage.value = action.message
                errorDialogShow.value = true
            }

            is CreateApplicationViewModel.Action.GetActualCityName -> {
                // Raised here and lowered only by CityReceived, which also lowers it when it gets
                // a null city.
                locationLoading.value = true
                // The current settingsViewed value is passed in together with a callback that can
                // set it to true, so later requests see the updated flag.
                context.getCurrentCity(
                    settingsViewed.value,
                    SettingsViewedSet(
                        settingsViewed = settingsViewed,
                    ),
                    CityReceived(
                        viewModel = viewModel,
                        locationLoading = locationLoading,
                    )
                )
            }

            CreateApplicationViewModel.Action.ShowLocationPermissionAlwaysDenied -> {
                locationPermissionDeniedDialogShow.value = true
            }

            // No screen state changes here; the view model's permissions controller opens the app
            // settings.
            CreateApplicationViewModel.Action.OpenSystemSettings -> {
                viewModel.permissionsController.openAppSettings()
            }

            is CreateApplicationViewModel.Action.ShowErrorStateDialog -> {
                // The error is stored first, so the alert has content when errorAlertShow turns
                // true.
                error.value = action.error
                errorAlertShow.value = true
            }

            is CreateApplicationViewModel.Action.ShowRemoveConstructionDialog -> {
                // The name becomes the dialog title, and the id is kept in deletedId alongside it
                // before the dialog is shown.
                titleDeleteDialog.value = action.name
                deletedId.value = action.id
                deleteDialogShow.value = true
            }

            else -> Unit
        }
    }
}
