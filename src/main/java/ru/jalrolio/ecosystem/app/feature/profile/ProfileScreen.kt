package ru.jalrolio.ecosystem.app.feature.profile

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.kit.LoadingContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.app.utils.replaceScreen
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * Экран профиля пользователя
 */
object ProfileScreen : Screen {
    override val screenName: String = defaultScreenName()

    /**
     * The profile item is the one marked in the bottom bar on this screen.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(BottomBarItem.Profile)

    @Composable
    override fun Content(
        navController: NavController,
        args: Bundle?
    ) {
        val context = LocalContext.current
        // The controller is remembered, so the instance the view model gets is built once.
        val permissionsController = remember {
            PermissionsController(resolverFragmentTag = "", applicationContext = context.applicationContext)
        }
        val viewModel: ProfileViewModel = viewModel(initializer = CreateProfileViewModel(permissionsController))
        // This binds the view model's controller, not the local one, because only that instance
        // receives permission requests. The binding ties it to the current screen so the request
        // prompts can be shown.
        BindEffect(viewModel.permissionsController)

        // Dialog flags use plain remember, so an open dialog is closed when the activity is
        // recreated. Only the tab choice and location loading below use rememberSaveable and
        // survive that.
        val showDeleteAccountDialog = remember { mutableStateOf(false) } // нужно ли показать диалог удаления
        val showDeleteAccountSuccessDialog =
            remember { mutableStateOf(false) } // нужно ли показать диалог с сообщением об удалении аккаунта
        val showErrorDialog = remember { mutableStateOf(false) }
        val showErrorStateAlert = remember { mutableStateOf(false) }
        val errorState = remember { mutableStateOf<ErrorState?>(null) }

        val showLogOutDialog = remember { mutableStateOf(false) } // нужно ли показать диалог выхода из аккаунта

        val showGeolocationDialog = remember { mutableStateOf(false) } // нужно ли показать диалог геолакации

        val showConfirmAccountDialog = remember { mutableStateOf(false) } // нужно ли показать диалог подтверждения аккаунта

        // переключена вкладка с настройками или данными о партнере
        val isSettingsViewed = rememberSaveable { mutableStateOf(false) }

        // идет ли определение координат; сохраняется при изменении конфигурации
        val isLocationLoading = rememberSaveable { mutableStateOf(false) }

        val isEditDataEnabled = viewModel.isEditDataEnabled.observeAsState() // можно ли редактировать данные
        val needShowPartnerAuthorization =
            viewModel.needShowPartnerAuthorization.observeAsState() // нужно ли показать кнопку авторизации для партнера
        val applicationsCount = viewModel.applicationsCount.observeAsState() // количество заявок
        val userData = viewModel.userData.observeAsState() // данные о пользователе
        val userAuthStatus = viewModel.userAuthStatus.observeAsState() // статус авторизации пользователя
        val isLoading = viewModel.isLoading.observeAsState() // идет загрузка
        val cityList = viewModel.cityList.observeAsState() // список городов
        // The field data is split into the current value and a change callback for the input.
        // Edits go back to the view model's field.
        val (name, onNameChange) = viewModel.nameField.data.observeAsMutableState() // имя поля ввода имени
        val nameError = viewModel.nameField.error.observeAsState() // ошибка поля ввода имени
        val (phone, onPhoneChange) = viewModel.phoneField.data.observeAsMutableState() // номер поля ввода телефона
        val phoneError = viewModel.phoneField.error.observeAsState() // ошибка поля ввода телефона
        val (email, onEmailChange) = viewModel.emailField.data.observeAsMutableState() // поле ввода email
        val emailError = viewModel.emailField.error.observeAsState() // ошибка поля ввода email
        // The city state is passed whole instead of being split like the text fields above.
        val cityState = viewModel.cityField.data.observeAsMutableState() // поле ввода города
        val cityError = viewModel.cityField.error.observeAsState() // ошибка поля ввода города

        // Each action is handled once as it arrives. Most of them only flip a local dialog flag or
        // start navigation.
        viewModel.actions.observeAsActions(
            rememberActionHandler(
                navController = navController,
                isLocationLoading = isLocationLoading,
                isSettingsViewed = isSettingsViewed,
                cityState = cityState,
                isDeleteDialogShow = showDeleteAccountDialog,
                isDeniedAlwaysDialogShow = showGeolocationDialog,
                isErrorDialogShow = showErrorDialog,
                isLogOutDialogShow = showLogOutDialog,
                isSuccessDeleteDialogShow = showDeleteAccountSuccessDialog,
                errorState = errorState,
                isStateErrorShow = showErrorStateAlert,
            )
        )

        // While loading, only the main content is swapped for the indicator. The dialogs below are
        // outside this branch and can still show.
        if (isLoading.value) {
            LoadingContent()
        } else {
            ProfileContent(
                clickableConfig = ProfileClickableConfig(
                    routeToNewApplication = rememberRouteToNewApplication(viewModel),
                    routeToCalculator = RouteToCalculator(viewModel),
                    routeToContact = RouteToContact(viewModel),
                    routeToApplications = RouteToApplications(viewModel),
                    routeToMyWindows = RouteToMyWindows(viewModel),
                    routeToWindowService = RouteToWindowService(viewModel),
                    routeToOfficialDealers = RouteToOfficialDealers(viewModel),
                    routeToSingIn = RouteToSingIn(viewModel),
                    routeToSingUp = rememberRouteToSingUp(viewModel),
                    routeToPartnerSingIn = rememberRouteToPartnerSingIn(viewModel),
                    routeToCreateNewPassword = rememberRouteToCreateNewPassword(viewModel),
                    onDeleteAccountButtonPressed = rememberOnDeleteAccountPressed(viewModel),
                    closePartnerAuthorization = rememberClosePartnerAuthorization(viewModel),
                    onLogOutButtonPressed = rememberOnLogOutPressed(viewModel),
                    onEditDataButtonPressed = rememberChangeEditDataValue(viewModel),
                    saveUserData = rememberSaveUserData(viewModel),
                    onGetLocationPressed = rememberOnGetLocationPressed(viewModel)
                ),
                fieldsConfig = ProfileFieldsConfig(
                    name = name,
                    onNameChange = onNameChange,
                    nameError = nameError,
                    phone = phone,
                    onPhoneChange = onPhoneChange,
                    phoneError = phoneError,
                    email = email,
                    onEmailChange = onEmailChange,
                    emailError = emailError,
                    cityState = cityState,
                    cityError = cityError
                ),
                data = userData.value,
                userStatus = userAuthStatus.value,
                isEditDataEnabled = isEditDataEnabled.value,
                isHidePartnerAuthorization = !needShowPartnerAuthorization.value,
                isLocationLoading = isLocationLoading.value,
                applicationsCount = applicationsCount.value,
                cityList = cityList.value,
                cityError = viewModel.cityField.error.observeAsState(),
                onMarketClick = rememberRouteToMarket(viewModel),
                onEducationClick = rememberRouteToEducation(viewModel)
            )
        }

        // диалог удаления аккаунта
        if (showDeleteAccountDialog.value) {
            // A null status counts as not authorized, so it gets the partner subtitle and the
            // request button.
            val isAuthorizedUser = userAuthStatus.value == UserAuthStatus.AUTHORIZED_USER
            val title = stringResource(id = R.string.profile_dialog_deleteAccountTitle)
            val subtitle = if (isAuthorizedUser) stringResource(id = R.string.profile_dialog_deleteAccountSubtitle) else
                stringResource(id = R.string.profile_dialog_delete_account_partner_subtitle)
            val cancelButtonText = stringResource(id = R.string.profile_dialog_cancel)
            val cancelButtonClick = { // событие нажатия на левую кнопку диалога
                showDeleteAccountDialog.value = false
            }
            val okButtonText =
                if (isAuthorizedUser) stringResource(id = R.string.profile_dialog_delete) else stringResource(id = R.string.request_send)
            // An authorized user's account is deleted at once, and any other status goes on to the
            // confirm dialog. In both cases this dialog closes.
            val okButtonClick = // событие нажатия на правую кнопку диалога
                rememberOnDeleteConfirm(isAuthorizedUser, viewModel, showConfirmAccountDialog, showDeleteAccountDialog)
            val onDismissRequest = { // событие нажатия за пределами диалога
                showDeleteAccountDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                text = subtitle,
                negativeButtonText = cancelButtonText,
                negativeButtonClick = cancelButtonClick,
                confirmButtonText = okButtonText,
                onConfirm = okButtonClick,
                onDismiss = onDismissRequest,
            )
        }

        // диалог удаления аккаунта с сообщением об успешном удалении
        if (showDeleteAccountSuccessDialog.value) {
            val title =
                stringResource(id = R.string.profile_dialog_deleteAccountSuccessfulTitle)
            val subtitle =
                stringResource(id = R.string.profile_dialog_deleteAccountSuccessfulSubtitle)
            val okButtonText = stringResource(id = R.string.alert_well)
            // Only the OK button goes on to sign-in; dismissing the success dialog just hides it.
            val okButtonClick = ConfirmSuccessDeleteDialog(viewModel, showDeleteAccountSuccessDialog) // событие нажатия на правую кнопку диалога
            val onDismissRequest = { // событие нажатия за пределами диалога
                showDeleteAccountSuccessDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                text = subtitle,
                confirmButtonText = okButtonText,
                onConfirm = okButtonClick,
                onDismiss = onDismissRequest,
            )
        }

        // диалог с ошибкой
        if (showErrorDialog.value) {
            // This error dialog has a single button, and both closing paths only clear its flag.
            val icon = R.drawable.ic_error_auth
            val title = stringResource(id = R.string.profile_dialog_errorTitle)
            val subtitle = stringResource(id = R.string.profile_dialog_errorSubtitle)
            val okButtonText = stringResource(id = R.string.alert_well_try)
            val okButtonClick = { // событие нажатия на правую кнопку диалога
                showErrorDialog.value = false
            }
            val onDismissRequest = { // событие нажатия за пределами диалога
                showErrorDialog.value = false
            }

            VekaAlertDialog(
                icon = icon,
                title = title,
                text = subtitle,
                confirmButtonText = okButtonText,
                onConfirm = okButtonClick,
                onDismiss = onDismissRequest,
            )
        }

        // диалог с ошибкой
        if (showErrorStateAlert.value)
            // OK runs the error's reload; dismissing only hides the alert.
            ErrorStateAlertShow(errorState = errorState.value, onConfirm = DismissStateErrorAndReload(showErrorStateAlert, errorState),
                onDismiss = DismissStateError(showErrorStateAlert))

        // диалог выхода из аккаунта
        if (showLogOutDialog.value) {
            val title = stringResource(id = R.string.profile_dialog_logOutTitle)
            val subtitle = stringResource(id = R.string.profile_dialog_logOutSubtitle)
            val leftButtonText = stringResource(id = R.string.profile_dialog_cancel)
            val onLeftButtonClick = { // событие нажатия на левую кнопку диалога
                showLogOutDialog.value = false
            }
            val rightButtonText = stringResource(id = R.string.profile_dialog_exit)
            val onRightButtonClick = ConfirmLogOut(viewModel, showLogOutDialog) // событие нажатия на правую кнопку диалога
            val onDismissRequest = { //событие нажатия за пределами диалога
                showLogOutDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                text = subtitle,
                negativeButtonText = leftButtonText,
                negativeButtonClick = onLeftButtonClick,
                confirmButtonText = rightButtonText,
                onConfirm = onRightButtonClick,
                onDismiss = onDismissRequest,
            )
        }

        // диалог геолокации
        if (showGeolocationDialog.value) {
            val title = stringResource(id = R.string.profile_dialog_notGeolocationTitle)
            val subtitle = stringResource(id = R.string.profile_dialog_notGeolocationSubtitle)
            val leftButtonText = stringResource(id = R.string.profile_dialog_cancel)
            val onLeftButtonClick = { // событие нажатия на левую кнопку диалога
                showGeolocationDialog.value = false
            }
            val rightButtonText = stringResource(id = R.string.profile_dialog_inSettings)
            // The "in settings" button opens the app's settings page and then closes the dialog.
            val onRightButtonClick = OpenAppSettings(viewModel, showGeolocationDialog) // событие нажатия на правую кнопку диалога
            val onDismissRequest = { //событие нажатия за пределами диалога
                showGeolocationDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                text = subtitle,
                negativeButtonText = leftButtonText,
                negativeButtonClick = onLeftButtonClick,
                confirmButtonText = rightButtonText,
                onConfirm = onRightButtonClick,
                onDismiss = onDismissRequest,
            )
        }

        // нужно ли показать диалог подтверждения аккаунта
        if (showConfirmAccountDialog.value) {
            ConfirmAccountDialog(dialogClose = {
                showConfirmAccountDialog.value = false
            }, dialogSuccessful = {
                showConfirmAccountDialog.value = false
                navController.replaceScreen(key = defaultScreenName())
            })
        }
    }
}
