/*
 * Renders the main tab by creating MainViewModel with a permissions controller, mirroring its form
 * fields and flags as Compose state, and turning its one-shot actions into dialog flags or a
 * location lookup. The request form goes to MainScreenContent with view model methods as
 * callbacks. Each dialog is drawn only while its flag is true, and closing it clears that flag. A
 * location request races a four-second timer against getCurrentCity, so checkLocation runs once
 * with whatever city arrived.
 */
package ru.jalrolio.ecosystem.app.feature.main

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.compose.BindEffect
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.catalog.SetCityAlertDialog
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.app.utils.getTimer
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.main.presentation.MainViewModel

object MainScreen : Screen {

    override val screenName: String = defaultScreenName()

    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(BottomBarItem.Main)


    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        val context = LocalContext.current
        // The factory lambda runs only when no MainViewModel is stored for this owner, so the
        // PermissionsController is built once rather than on every recomposition. It receives the
        // application context, not the activity.
        val model = viewModel<MainViewModel> {
            AppComponent.factory.mainFactory.createMainViewModel(
                PermissionsController("", context.applicationContext)
            )
        }

        // Binds the view model's permissions controller to the current screen's lifecycle, which
        // permission requests made from the view model need.
        BindEffect(model.permissionsController)

        var isSuccessfulRequestDialogShow by rememberSaveable {
            mutableStateOf(false)
        }

        var isRequestFailErrorShow by rememberSaveable {
            mutableStateOf(value = false)
        }

        var isErrorDialogShow by rememberSaveable {
            mutableStateOf(false)
        }

        var textError by rememberSaveable {
            mutableStateOf<String?>(null)
        }

        // Unlike the other flags, this uses remember rather than rememberSaveable, so after
        // recreation it starts as false instead of restoring an in-progress lookup.
        var isLocationLoading by remember {
            mutableStateOf(false)
        }

        // Saved across recreation and passed into every getCurrentCity call. Its onSettingsViewed
        // callback sets it to true and nothing resets it.
        var isSettingsViewed by rememberSaveable {
            mutableStateOf(false)
        }

        val isDataSending by model.isDataSending.observeAsState()
        val cityList by model.cityList.observeAsState()
        val policy by model.policy.observeAsState()
        val isShowSetCityDialog by model.isShowSetCityDialog.observeAsState()
        // Destructuring yields the current value and its setter. The city field stays a whole
        // state object because SetCityAlertDialog both reads and writes it.
        val (name, onNameChange) = model.nameField.data.observeAsMutableState()
        val (number, onNumberChange) = model.numberField.data.observeAsMutableState()
        val cityState = model.cityField.data.observeAsMutableState()
        val nameError = model.nameField.error.observeAsState()
        val numberError = model.numberField.error.observeAsState()
        val cityError = model.cityField.error.observeAsState()


        model.actions.observeAsActions { action ->
            when (action) {

                is MainViewModel.Action.ShowErrorDialog -> {
                    isErrorDialogShow = true
                    // The message is resolved to a string here and kept in saved state, so the
                    // error text survives recreation along with its flag.
                    textError = action.message.toString(context)
                }

                MainViewModel.Action.ShowSuccessfulDialog -> isSuccessfulRequestDialogShow = true

                MainViewModel.Action.RequestLocation -> {
                    // Shared by the timer callback and onGetLocation. If no city arrives before
                    // the timeout, it stays null and checkLocation receives null.
                    var resultCity: String? = null
                    isLocationLoading = true

                    // Checks the location once the city arrives or after 4 seconds, whichever comes first
                    val timer = getTimer(4000) {
                        // This guard makes the check run once. Whichever path reaches it first,
                        // the timer expiring or the location callback, clears the flag, and the
                        // other path then finds it false and does nothing.
                        if (isLocationLoading) {
                            isLocationLoading = false
                            model.checkLocation(resultCity)
                        }
                    }.start()

                    // On a result, the timer is cancelled and onFinish is called directly to run
                    // the check at once. For example, a city at 1.5 seconds stops the countdown,
                    // and checkLocation gets that city instead of waiting for 4 seconds.
                    context.getCurrentCity(
                        isSettingsViewed = isSettingsViewed,
                        onSettingsViewed = { isSettingsViewed = true },
                        onGetLocation = { location ->
                            resultCity = location
                            timer.cancel()
                            timer.onFinish()
                        }
                    )
                }

                is MainViewModel.Action.ShowRequestFailError -> isRequestFailErrorShow = true
            }

        }

        // Loading flags, field values and errors go down, while requestCall and
        // setLocationOrOpenCityDialog go to the view model, which may answer with actions handled
        // above.
        MainScreenContent(
            isLoading = isDataSending,
            isLocationLoading = isLocationLoading,
            policy = policy,
            selectedCity = cityState.value,
            cityError = cityError,
            name = name,
            nameSetter = onNameChange,
            number = number,
            numberSetter = onNumberChange,
            nameError = nameError,
            numberError = numberError,
            requestCall = model::requestCall,
            onCityChange = model::setLocationOrOpenCityDialog,
        )

        if (isShowSetCityDialog) {
            // The dialog shows only city names mapped from cityList and writes the choice into
            // cityState. Confirming and closing are both left to the view model, which controls
            // isShowSetCityDialog.
            SetCityAlertDialog(
                cityState = cityState,
                cityList = cityList.map { it.name },
                cityError = cityError,
                onButtonClick = model::onChangeCityClick,
                onDialogClose = model::closeSetCityDialog
            )
        }

        if (isErrorDialogShow) {
            // A null textError is shown as empty text.
            VekaAlertDialog(
                icon = R.drawable.ic_failed,
                title = stringResource(R.string.request_fail_alert_title),
                text = textError.orEmpty(),
                confirmButtonText = stringResource(R.string.alert_ok),
                onConfirm = { isErrorDialogShow = false },
                onDismiss = { isErrorDialogShow = false }
            )
        }

        if (isSuccessfulRequestDialogShow) {
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success),
                text = stringResource(R.string.request_success_info),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onConfirm = { isSuccessfulRequestDialogShow = false },
                onDismiss = { isSuccessfulRequestDialogShow = false }
            )
        }

        if (isRequestFailErrorShow) {
            // Confirming and dismissing both just hide this dialog. No retry is issued from here.
            VekaAlertDialog(
                icon = R.drawable.ic_failed,
                title = stringResource(R.string.request_fail_alert_title),
                text = stringResource(R.string.request_fail_alert_text),
                confirmButtonText = stringResource(R.string.request_fail_alert_button_text),
                onConfirm = {
                    isRequestFailErrorShow = false
                },
                onDismiss = { isRequestFailErrorShow = false }
            )
        }
    }
}
