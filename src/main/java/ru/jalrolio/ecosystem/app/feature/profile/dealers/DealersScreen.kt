/*
 * Builds a screen that lists official dealers, with state held in a DealersViewModel made through
 * the app's component factory and given a permissions controller. Each ViewModel stream is
 * observed as Compose state and passed to DealersContent, a city picker dialog and an error alert.
 * One-shot actions from the model start a location lookup raced against a timer, or open the error
 * alert with a resolved message. The toolbar menu navigates with the current auth status, and the
 * bottom menu stays hidden.
 */
package ru.jalrolio.ecosystem.app.feature.profile.dealers

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.compose.BindEffect
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.catalog.SetCityAlertDialog
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.app.utils.getTimer
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.profile.presentation.DealersViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

object DealersScreen : Screen {
    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        val context = LocalContext.current

        // The initializer runs only when no DealersViewModel exists yet for this owner, so the
        // controller gets the application context, which lives as long as the model.
        val model = viewModel<DealersViewModel>(factory = viewModelFactory {
            initializer {
                AppComponent.factory.profileFactory.createOfficialDealersViewModel(
                    PermissionsController("", context.applicationContext)
                )
            }
        })
        // Binds the model's permissions controller to the current lifecycle so it can show
        // permission requests.
        BindEffect(model.permissionsController)
        var isErrorDialogShow by rememberSaveable { mutableStateOf(false) }
        var textError: String? by rememberSaveable { mutableStateOf(null) }
        // Plain remember, unlike the saved flags, so after recreation location loading starts
        // again as false.
        var isLocationLoading by remember { mutableStateOf(false) }
        // Saved across recreation and passed to getCurrentCity; its callback sets it true so the
        // settings step is marked as already seen.
        var isSettingsViewed by rememberSaveable { mutableStateOf(false) }

        val menu by model.menu.observeAsState()
        val authStatus by model.authStatus.observeAsState()
        val cityState = model.cityField.data.observeAsMutableState()
        val cityError = model.cityField.error.observeAsState()
        val dealers by model.dealers.observeAsState()
        val isLoading by model.isLoading.observeAsState()
        val city by model.cityList.observeAsState()
        val isShowSetCityDialog by model.isShowSetCityDialog.observeAsState()

        model.actions.observeAsActions {
            when (it) {
                DealersViewModel.Action.RequestLocation -> {
                    isLocationLoading = true
                    var resultCity: String? = null
                    // Whichever comes first, the 4000 ms timer ending or a city arriving, runs
                    // this block; clearing isLocationLoading makes checkLocation run only once. If
                    // nothing arrives in time, checkLocation gets null.
                    getTimer(4000) {
                        if (isLocationLoading) {
                            isLocationLoading = false
                            model.checkLocation(resultCity)
                        }
                    }.start().also { timer ->
                        context.getCurrentCity(isSettingsViewed, { isSettingsViewed = true }) {
                            resultCity = it
                            timer.cancel()
                            // The city result goes through the same finish block as a timeout,
                            // with resultCity now set.
                            timer.onFinish()
                        }
                    }
                }

                is DealersViewModel.Action.ShowErrorDialog -> {
                    isErrorDialogShow = true
                    // The message is turned into text with the context before it is stored for the
                    // alert.
                    textError = it.message.toString(context)
                }
            }
        }

        ScreenContent(toolbar = {
            VekaToolbar(
                menu = menu,
                onBackClick = { navController.navigateUp() },
                onMenuItemClick = { menuItems, index, menuItem ->
                    navController.navigateFromMenu(
                        menuItems, index, menuItem,
                        isAuthorized = authStatus != UserAuthStatus.NOT_AUTHORIZED
                    )
                })
        }) {
            DealersContent(
                selectedCity = cityState.value,
                cityError = cityError,
                dealers = dealers!!,
                isLoading = isLoading!!,
                isLocationLoading = isLocationLoading,
                isEmptySearch = dealers!!.isEmpty() && cityState.value.isNotEmpty() && !isShowSetCityDialog!!,
                onDealerClick = {},
                onGeolocationClick = model::setLocationOrOpenCityDialog,
            )
        }

        // Compared with true because the observed value is a nullable Boolean.
        if (isShowSetCityDialog == true) {
            SetCityAlertDialog(
                cityState = cityState,
                cityList = city!!.map { it.name },
                cityError = cityError,
                onButtonClick = model::onChangeCityClick,
                onDialogClose = model::closeSetCityDialog,
            )
        }
        if (isErrorDialogShow) {
            // A null message shows empty text; dismissing and confirming both just hide the alert.
            VekaAlertDialog(
                text = textError ?: "",
                confirmButtonText = stringResource(R.string.alert_ok),
                onDismiss = { isErrorDialogShow = false },
                onConfirm = { isErrorDialogShow = false }
            )
        }
    }

    override val screenName: String = defaultScreenName()
    /**
     * This screen always hides the bottom menu.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Hidden = BottomMenuConfig.Hidden
}
