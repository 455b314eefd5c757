package ru.jalrolio.ecosystem.app.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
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
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileActions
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
        val uriHandler = LocalUriHandler.current
        // A new controller is built on every recomposition, but the viewModel factory only runs
        // when no view model is stored yet. So only the first instance reaches the view model, and
        // later ones are dropped.
        val permissionsController =
            PermissionsController(resolverFragmentTag = "", applicationContext = context.applicationContext)
        val viewModel: ProfileViewModel =
            viewModel { ProfileViewModel(permissionsController = permissionsController) }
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
        viewModel.actions.observeAsActions {
            when (it) {
                ProfileActions.AUTHORIZATION_PARTNER -> {
                    context.startActivity(Intent(context, ActivityAuthorization::class.java))
                }

                ProfileActions.OPEN_APP_SETTINGS -> {
                    context.startActivity(Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI with this app's package name makes the settings action
                        // open this app's details page.
                        data = Uri.fromParts("package", context.packageName, null)
                    })
                }

                // The settings and partners tab actions set this saved flag, so the chosen tab
                // survives recreation.
                ProfileActions.SETTINGS_TAB_OPENED -> {
                    isSettingsViewed.value = true
                }

                // The permission was denied for good, so the prompt cannot be shown again. The
                // dialog offers the settings route instead.
                ProfileActions.PERMISSION_DENIED_ALWAYS_LOCATION -> {
                    // показать диалог геолокации
                    showGeolocationDialog.value = true
                }

                ProfileActions.PERMISSION_DENIED_LOCATION -> {
                    context.showToast(context.getString(R.string.profile_toast_locationNotAvailable))
                    // This path and ShowErrorToast both clear location loading, so the indicator
                    // does not stay on after a denial or an error.
                    isLocationLoading.value = false
                }

                ProfileActions.PERMISSION_DENIED_NOTIFICATION -> {
                    context.showToast(context.getString(R.string.profile_toast_NotificationNotAvailable))
                }

                ProfileActions.PARTNERS_TAB_OPENED -> {
                    isSettingsViewed.value = false
                }

                ProfileActions.USER_DELETED_ACCOUNT -> {
                    showDeleteAccountSuccessDialog.value = true
                }

                ProfileActions.SHOW_LOGOUT_DIALOG -> {
                    showLogOutDialog.value = true
                }

                ProfileActions.SHOW_DELETE_ACCOUNT_DIALOG -> {
                    showDeleteAccountDialog.value = true
                }

                ProfileActions.OPEN_ABOUT_APP -> {
                    navController.pushScreen(AboutAppScreen.screenName)
                }

                is ProfileActions.OpenLink -> {
                    uriHandler.openUri(it.url)
                }

                is ProfileActions.ShowErrorToast -> {
                    context.showToast(context.getString(it.errorStringRes))
                    isLocationLoading.value = false
                }

                is ProfileActions.ShowError -> {
                    showErrorDialog.value = true
                }

                is ProfileActions.ShowErrorAlert -> {
                    // The error is stored before the flag is raised, so the alert reads the
                    // current error when it first shows.
                    errorState.value = it.errorStringRes
                    showErrorStateAlert.value = true
                }

                // The screen is replaced rather than pushed, so the profile is not left in the
                // back stack after logout.
                ProfileActions.LOGOUT_SUCCESS -> {
                    navController.replaceScreen(defaultScreenName())
                }

                ProfileActions.EDIT_EMAIL_SUCCESS -> {
                    context.showToast(context.getString(R.string.profile_toast_EditEmailSuccessful))
                }

                ProfileActions.FILL_ADDRESS_FIELD -> {
                    showToastMsg(context, R.string.profile_toast_locationCantDetermine)
                }

                // The map kit is started only when the view model asks for it.
                ProfileActions.NEED_INIT_MAP_KIT -> {
                    MapLocationService.initYandexMapKit(context)
                }
            }
        }

        // While loading, only the main content is swapped for the indicator. The dialogs below are
        // outside this branch and can still show.
        if (isLoading.value) {
            LoadingContent()
        } else {
            ProfileContent(
                clickableConfig = ProfileClickableConfig(
                    onEditNameClicked = viewModel::onEditNameClicked,
                    onEditPhoneClicked = viewModel::onEditPhoneClicked,
                    onEditEmailClicked = viewModel::onEditEmailClicked,
                    onEditPasswordClicked = viewModel::onEditPasswordClicked,
                    onEditPartnerLogoClicked = viewModel::onEditPartnerLogoClicked,
                    onLinkClicked = viewModel::onLinkClicked,
                    onNotificationSettingsClicked = viewModel::onNotificationSettingsClicked,
                    onLogoutClicked = viewModel::onLogoutClicked,
                    onDeleteAccountClicked = viewModel::onDeleteAccountClicked,
                    onSettingsClicked = viewModel::onSettingsClicked,
                    onPartnersClicked = viewModel::onPartnersClicked,
                    onCancelEditDataClicked = viewModel::onCancelEditDataClicked,
                    onEditOrSaveActionClicked = viewModel::onEditOrSaveActionClicked,
                    onLogoClicked = viewModel::onLogoClicked,
                    onDeleteCityClicked = viewModel::onDeleteCityClicked,
                    onAddCityClicked = viewModel::onAddCityClicked,
                    onAutomaticCityDefinitionClicked = viewModel::onAutomaticCityDefinitionClicked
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
                    cityField = cityState,
                    cityError = cityError
                ),
                userData = userData.value,
                userAuthStatus = userAuthStatus.value,
                isEditDataEnabled = isEditDataEnabled.value,
                needShowPartnerAuthorization = needShowPartnerAuthorization.value,
                isLocationLoading = isLocationLoading.value,
                applicationsCount = applicationsCount.value,
                cityList = cityList.value,
                cityError = viewModel.cityField.error.observeAsState(),
                onCityInputChanged = viewModel::onCityInputChanged,
                onCitySelected = viewModel::onCitySelected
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
            // An authorized user goes on to the confirm dialog, and any other status calls
            // onEditPartnerLogoClicked. In both cases this dialog closes.
            val okButtonClick = { // событие нажатия на правую кнопку диалога
                if (isAuthorizedUser) showConfirmAccountDialog.value = true else
                    viewModel.onEditPartnerLogoClicked()
                showDeleteAccountDialog.value = false
            }
            val onDismissRequest = { // событие нажатия за пределами диалога
                showDeleteAccountDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                subtitle = subtitle,
                leftButtonText = cancelButtonText,
                onLeftButtonClick = cancelButtonClick,
                rightButtonText = okButtonText,
                onRightButtonClick = okButtonClick,
                onDismissRequest = onDismissRequest,
            )
        }

        // диалог удаления аккаунта с сообщением об успешном удалении
        if (showDeleteAccountSuccessDialog.value) {
            val title =
                stringResource(id = R.string.profile_dialog_deleteAccountSuccessfulTitle)
            val subtitle =
                stringResource(id = R.string.profile_dialog_deleteAccountSuccessfulSubtitle)
            val okButtonText = stringResource(id = R.string.alert_well)
            // Only the OK button calls exitAccount; dismissing the success dialog just hides it.
            val okButtonClick = { // событие нажатия на правую кнопку диалога
                viewModel.exitAccount()
                showDeleteAccountSuccessDialog.value = false
            }
            val onDismissRequest = { // событие нажатия за пределами диалога
                showDeleteAccountSuccessDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                subtitle = subtitle,
                rightButtonText = okButtonText,
                onRightButtonClick = okButtonClick,
                onDismissRequest = onDismissRequest,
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
                iconRes = icon,
                title = title,
                subtitle = subtitle,
                rightButtonText = okButtonText,
                onRightButtonClick = okButtonClick,
                onDismissRequest = onDismissRequest,
            )
        }

        // диалог с ошибкой
        if (showErrorStateAlert.value)
            // OK clears the stored error, but dismissing keeps it until the next ShowErrorAlert
            // overwrites it.
            ErrorStateAlertShow(currentError = errorState.value, onOkButtonClick = {
                showErrorStateAlert.value = false
                errorState.value = null
            }, onDismissRequest = {
                showErrorStateAlert.value = false
            })

        // диалог выхода из аккаунта
        if (showLogOutDialog.value) {
            val title = stringResource(id = R.string.profile_dialog_logOutTitle)
            val subtitle = stringResource(id = R.string.profile_dialog_logOutSubtitle)
            val leftButtonText = stringResource(id = R.string.profile_dialog_cancel)
            val onLeftButtonClick = { // событие нажатия на левую кнопку диалога
                showLogOutDialog.value = false
            }
            val rightButtonText = stringResource(id = R.string.profile_dialog_exit)
            val onRightButtonClick = { // событие нажатия на правую кнопку диалога
                viewModel.exitAccount()
                showLogOutDialog.value = false
            }
            val onDismissRequest = { //событие нажатия за пределами диалога
                showLogOutDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                subtitle = subtitle,
                leftButtonText = leftButtonText,
                onLeftButtonClick = onLeftButtonClick,
                rightButtonText = rightButtonText,
                onRightButtonClick = onRightButtonClick,
                onDismissRequest = onDismissRequest,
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
            // The "in settings" button reports the result as granted to the view model and then
            // closes the dialog.
            val onRightButtonClick = { // событие нажатия на правую кнопку диалога
                viewModel.onPermissionToAlwaysLocationResult(isGranted = true)
                showGeolocationDialog.value = false
            }
            val onDismissRequest = { //событие нажатия за пределами диалога
                showGeolocationDialog.value = false
            }

            VekaAlertDialog(
                title = title,
                subtitle = subtitle,
                leftButtonText = leftButtonText,
                onLeftButtonClick = onLeftButtonClick,
                rightButtonText = rightButtonText,
                onRightButtonClick = onRightButtonClick,
                onDismissRequest = onDismissRequest,
            )
        }

        // нужно ли показать диалог подтверждения аккаунта
        if (showConfirmAccountDialog.value) {
            ConfirmAccountDialog(onCancelClick = {
                showConfirmAccountDialog.value = false
            }, onConfirmClick = {
                showConfirmAccountDialog.value = false
                navController.replaceScreen(key = defaultScreenName())
            })
        }
    }
}
