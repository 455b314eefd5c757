/*
 * Shows the profile service-request form screen and sends its message through an external mail
 * app. The screen gets a WindowServiceViewModel from the app's DI factory and binds each form
 * field's data and error LiveData to Compose state. It passes those states to ServiceContent
 * together with the view model's send method. When the view model emits SendMessageByMail, the
 * screen opens a mail composer prefilled with recipient, subject and the message text, then pops
 * back to the profile screen. If that launch throws, a saveable flag shows an error dialog until
 * the user confirms or dismisses it.
 */
package ru.jalrolio.ecosystem.app.feature.profile.service

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.ui.ScreenContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar
import ru.jalrolio.ecosystem.app.utils.navigateFromMenu
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.app.utils.popUpTo
import ru.jalrolio.ecosystem.feature.profile.presentation.WindowServiceViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus

/**
 * A single object instance serves as this screen's navigation entry, and its route name comes from
 * defaultScreenName.
 */
object WindowServiceScreen : Screen {
    override val screenName: String = defaultScreenName()

    /**
     * The bottom bar stays visible on this screen, configured with the Profile item.
     */
    override fun bottomMenuConfig() = BottomMenuConfig.Visible(BottomBarItem.Profile)

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        val context = LocalContext.current
        // The initializer lambda runs only when no view model exists yet for the current owner, so
        // recompositions reuse the same instance and its form state.
        val viewModel: WindowServiceViewModel = viewModel { AppComponent.factory.profileFactory.createWindowServiceViewModel() }

        val menu by viewModel.menu.observeAsState()
        val authStatus by viewModel.authStatus.observeAsState()
        val isLoading by viewModel.isLoading().observeAsState()

        // Field data uses observeAsMutableState so ServiceContent can write user edits back, while
        // errors are exposed as read-only state.
        val nameState = viewModel.nameField.data.observeAsMutableState()
        val nameError = viewModel.nameField.error.observeAsState()
        val phoneState = viewModel.phoneField.data.observeAsMutableState()
        val phoneError = viewModel.phoneField.error.observeAsState()
        val cityState = viewModel.selectedCityField.data.observeAsMutableState()
        val cityError = viewModel.selectedCityField.error.observeAsState()
        val companyNameState = viewModel.companyNameField.data.observeAsMutableState()
        val companyNameError = viewModel.companyNameField.error.observeAsState()
        val contractNumberState = viewModel.contractNumberField.data.observeAsMutableState()
        val contractNumberError = viewModel.contractNumberField.error.observeAsState()
        val companyAddressState = viewModel.companyAddressField.data.observeAsMutableState()
        val companyAddressError = viewModel.companyAddressField.error.observeAsState()
        val contractDateState = viewModel.contractDateField.data.observeAsMutableState()
        val contractDateError = viewModel.contractDateField.error.observeAsState()
        val messageState = viewModel.messageField.data.observeAsMutableState()
        val messageError = viewModel.messageField.error.observeAsState()
        // rememberSaveable keeps the dialog flag across configuration changes, so an open error
        // dialog survives rotation.
        var isErrorDialogShow by rememberSaveable { mutableStateOf(false) }

        // Actions are one-shot events handled as they arrive, not held as state that would replay
        // on recomposition.
        viewModel.actions.observeAsActions { action ->
            when (action) {
                is WindowServiceViewModel.Action.SendMessageByMail -> {
                    try {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        // The message/rfc822 type limits the targets offered to apps that handle
                        // mail.
                        emailIntent.type = "message/rfc822"
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("service@mail.example"))
                        emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            "Претензионное обращение из мобильного приложения Fenstra"
                        )

                        emailIntent.putExtra(Intent.EXTRA_TEXT, action.messageText)
                        // startActivity throws when no app can handle the intent, and the catch
                        // below turns any such throwable into the error dialog.
                        context.startActivity(emailIntent)
                        // This pop runs only after the composer launched, because a throw in
                        // startActivity skips it and the user stays on the filled form.
                        navController.popUpTo(ProfileScreen.screenName)
                    } catch (t: Throwable) {
                        isErrorDialogShow = true
                    }
                }
            }
        }

        ScreenContent(
            toolbar = {
                VekaToolbar(
                    menu = menu,
                    onBackClick = { navController.navigateUp() },
                    onMenuItemClick = { menu, index, item -> navController.navigateFromMenu(menu, index, item, authStatus != UserAuthStatus.NOT_AUTHORIZED) },
                )
            },
            content = {
                ServiceContent(
                    isLoading,
                    nameState, nameError,
                    phoneState, phoneError,
                    cityState, cityError,
                    companyNameState, companyNameError,
                    contractNumberState, contractNumberError,
                    companyAddressState, companyAddressError,
                    contractDateState, contractDateError,
                    messageState, messageError,
                    viewModel::sendMessageByMail
                )
            }
        )

        // Both confirm and dismiss clear the flag, so the dialog closes either way and can open
        // again on the next failed send.
        if (isErrorDialogShow) {
            VekaAlertDialog(
                title = stringResource(R.string.alert_sendError),
                confirmButtonText = stringResource(R.string.alert_well),
                onConfirm = { isErrorDialogShow = false },
                onDismiss = { isErrorDialogShow = false }
            )
        }
    }
}
