/*
 * Draws the catalog tab in Compose on top of a CatalogViewModel, which is built by the app's DI
 * factory together with a permissions controller. The ViewModel's LiveData is read as Compose
 * state, and the form fields come as value and setter pairs that are passed to CatalogContent
 * through HelpConfig. Each one-off ViewModel event either navigates or sets a local flag, and each
 * flag shows one dialog drawn after the main content. For a location request, a 4-second timer
 * runs alongside the city lookup, and whichever finishes first makes the call request once.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import android.content.Context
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
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.resources.compose.localized
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.sections.list.SectionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.categories.SolutionCategoriesScreen
import ru.jalrolio.ecosystem.app.feature.support.SupportCreateTicketDialog
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.utils.bind
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.app.utils.getTimer
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.catalog.presentation.CatalogViewModel

object CatalogScreen : Screen {
    override val screenName: String = defaultScreenName()

    @Composable
    override fun Content(navController: NavController, args: Bundle?) {
        // These flags use rememberSaveable, so an open dialog stays visible after the Activity is
        // recreated. The location loading flag and the form state further down use plain remember
        // and are reset instead.
        var isSuccessFeedbackDialogShow by rememberSaveable { mutableStateOf(false) }
        var isErrorFeedbackDialogShow by rememberSaveable { mutableStateOf(false) }
        var isSupportDialogShow by rememberSaveable { mutableStateOf(false) }
        var isSuccessfulSupportDialogShow by rememberSaveable { mutableStateOf(false) }
        var isLocationLoading by remember { mutableStateOf(false) }
        // This flag is passed to getCurrentCity along with a callback that sets it to true;
        // because it is saveable, the true value survives recreation.
        var isSettingsViewed by rememberSaveable { mutableStateOf(false) }

        val context: Context = LocalContext.current

        // The initializer runs only when the store has no CatalogViewModel yet, so the permissions
        // controller and ViewModel are created once per owner rather than on every recomposition.
        // Only the application context goes in, so the ViewModel, which can outlive the Activity,
        // does not hold it.
        val catalogViewModel: CatalogViewModel = viewModel(factory = viewModelFactory {
            initializer {
                AppComponent.factory.catalogFactory
                    .createCatalogViewModel(PermissionsController("", context.applicationContext))
            }
        })

        // Binds the ViewModel's permissions controller to this composition's lifecycle so that the
        // controller has a host for its permission requests.
        BindEffect(catalogViewModel.permissionsController)

        val contentMobile by catalogViewModel.state.observeAsState()
        val policy by catalogViewModel.policy.observeAsState()
        val questions by catalogViewModel.questions.observeAsState()
        val isSendData by catalogViewModel.isDataSending.observeAsState()
        val isPartnerAuthorized by catalogViewModel.isPartnerAuthorized.observeAsState()
        val cityList by catalogViewModel.cityList.observeAsState()
        // This value decides whether the set-city dialog is shown; it is compared with true below,
        // so null counts as hidden.
        val cityName by catalogViewModel.isShowSetCityDialog.observeAsState()

        // Each pair gives the current field value and a setter, and HelpConfig calls the setter on
        // every edit.
        val (contactName, setContactName) = catalogViewModel.name.data.observeAsMutableState()
        val (numbertPartner, setNumbertPartner) = catalogViewModel.contact.data.observeAsMutableState()
        // This is kept as the whole state object rather than destructured, because
        // SetCityAlertDialog takes it as cityState.
        val cityField = catalogViewModel.cityField.data.observeAsMutableState()
        val nameError = catalogViewModel.name.error.observeAsState()
        val numberError = catalogViewModel.contact.error.observeAsState()
        val cityFieldError = catalogViewModel.cityField.error.observeAsState()

        var isAcceptedLaw by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf<StringDesc?>(null) }
        var isErrorDialogShow by remember { mutableStateOf(false) }

        // Each branch either navigates, calls the ViewModel or sets a local flag, and the dialog
        // blocks after ResourceContent read those flags.
        catalogViewModel.events.bind { event ->
            when (event) {
                CatalogViewModel.Event.RouteToCategories -> navController.navigate(SolutionCategoriesScreen.screenName)
                CatalogViewModel.Event.RouteToSections -> navController.navigate(SectionsScreen.screenName)
                CatalogViewModel.Event.RouteToSupport -> {
                    isSupportDialogShow = true
                }

                CatalogViewModel.Event.ShowFeedbackSentDialog -> {
                    isSuccessFeedbackDialogShow = true
                    catalogViewModel.clear()
                }

                is CatalogViewModel.Event.ShowRequestFailError -> {
                    // The event's contents are not read; every failure shows the same fixed title
                    // and text.
                    isErrorFeedbackDialogShow = true
                }

                CatalogViewModel.Event.RequestLocation -> {
                    // This flag shows the loading state in CatalogContent and also guards the
                    // timer's finish block, so the call is requested only once.
                    isLocationLoading = true
                    // This stays null if the lookup has not reported before the timer ends, and
                    // then checkLocationAndRequestCall receives null.
                    var resultCity: String? = null
                    // When the timer runs out, the call is requested with whatever city was found so far
                    val timer = getTimer(4000) {
                        if (isLocationLoading) {
                            isLocationLoading = false
                            catalogViewModel.checkLocationAndRequestCall(resultCity)
                        }
                    }.start()
                    // When the city arrives, the countdown is cancelled and the finish block runs
                    // at once. Example: a result at 1.5 s clears the flag and requests the call
                    // with that city. A result arriving after 4 s finds the flag already false, so
                    // no second request is made.
                    context.getCurrentCity(isSettingsViewed, { isSettingsViewed = true }) {
                        resultCity = it
                        timer.cancel()
                        timer.onFinish()
                    }
                }

                is CatalogViewModel.Event.ShowErrorDialog -> {
                    errorMessage = event.message
                    isErrorDialogShow = true
                }
            }
        }

        // The value passed into the content lambda is ignored; the content is built only from the
        // values observed separately above.
        ResourceContent(
            contentMobile,
            null
        ) { _ ->
            CatalogContent(
                helpConfig = HelpConfig(
                    name = contactName,
                    onNameChange = setContactName,
                    phoneNumber = numbertPartner,
                    onNumberChange = setNumbertPartner,
                    nameError = nameError,
                    phoneError = numberError,
                    agreementUrl = policy?.agreementUrl.orEmpty(),
                    personalDataRegulationsUrl = policy?.privacyUrl.orEmpty(),
                    agreementChecked = isAcceptedLaw,
                    onAgreementCheckedChange = { isAcceptedLaw = it }) {
                    // While the agreement box is unchecked, the send click does nothing and shows
                    // no message.
                    if (isAcceptedLaw)
                        catalogViewModel.onSendDataClick()
                }, isPartnerAuthorized = isPartnerAuthorized,
                isLocationLoading = isLocationLoading,
                isDataSending = isSendData,
                questions = questions,
                onSolutionsClick = catalogViewModel::routeToCategories,
                onSectionsClick = catalogViewModel::routeToSections,
                onNoAnswerClick = catalogViewModel::routeToSupport
            )
        }

        // Dismissing and confirming both just clear the flag, and this applies to every alert
        // below.
        if (isSuccessFeedbackDialogShow)
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success),
                text = stringResource(R.string.request_success_info),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onDismiss = { isSuccessFeedbackDialogShow = false },
                onConfirm = { isSuccessFeedbackDialogShow = false }
            )

        if (isErrorFeedbackDialogShow)
            VekaAlertDialog(
                icon = R.drawable.ic_failed,
                title = stringResource(R.string.request_fail_alert_title),
                text = stringResource(R.string.request_fail_alert_text),
                confirmButtonText = stringResource(R.string.request_fail_alert_button_text),
                onDismiss = { isErrorFeedbackDialogShow = false },
                onConfirm = { isErrorFeedbackDialogShow = false }
            )

        if (isSupportDialogShow) {
            // A plain close only hides the ticket dialog. The trailing callback hides it and
            // raises the success flag in the same step, so the two dialogs are not both shown from
            // this path.
            SupportCreateTicketDialog(dialogClose = { isSupportDialogShow = false }) {
                isSupportDialogShow = false
                isSuccessfulSupportDialogShow = true
            }
        }

        if (isSuccessfulSupportDialogShow) {
            VekaAlertDialog(
                icon = R.drawable.ic_success,
                title = stringResource(R.string.request_success_title),
                text = stringResource(R.string.request_success_subtitle),
                confirmButtonText = stringResource(R.string.request_success_ok),
                onDismiss = { isSuccessfulSupportDialogShow = false },
                onConfirm = { isSuccessfulSupportDialogShow = false }
            )
        }

        if (cityName == true) {
            // Only the city names are passed on, so the dialog works on strings rather than city
            // objects.
            val cities = cityList.map { it.name }
            // The ViewModel owns this dialog's visibility, not a local flag, so closing it and
            // submitting it both go through ViewModel calls.
            SetCityAlertDialog(
                cityState = cityField,
                cityList = cities,
                cityError = cityFieldError,
                onButtonClick = catalogViewModel::requestCall,
                onDialogClose = catalogViewModel::closeSetCityDialog
            )
        }

        if (isErrorDialogShow) {
            // A null message gives an empty title instead of failing.
            VekaAlertDialog(
                title = errorMessage?.localized().orEmpty(),
                confirmButtonText = stringResource(R.string.alert_well),
                onDismiss = { isErrorDialogShow = false },
                onConfirm = { isErrorDialogShow = false }
            )
        }
    }

    /**
     * Keeps the bottom bar visible on this screen, with the Catalog item as the one it is given.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible =
        BottomMenuConfig.Visible(BottomBarItem.Catalog)
}
