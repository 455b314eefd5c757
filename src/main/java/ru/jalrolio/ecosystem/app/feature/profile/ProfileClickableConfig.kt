/*
 * Groups the profile screen's no-argument callbacks for navigation and button presses. Of these,
 * onGetLocationPressed is called through GetLocationClick, which skips it while a location load is
 * in progress.
 */
package ru.jalrolio.ecosystem.app.feature.profile

class ProfileClickableConfig(
    val routeToNewApplication: () -> Unit,
    val routeToCalculator: () -> Unit,
    val routeToContact: () -> Unit,
    val routeToApplications: () -> Unit,
    val routeToMyWindows: () -> Unit,
    val routeToWindowService: () -> Unit,
    val routeToOfficialDealers: () -> Unit,
    val routeToSingIn: () -> Unit,
    val routeToSingUp: () -> Unit,
    val routeToPartnerSingIn: () -> Unit,
    val routeToCreateNewPassword: () -> Unit,
    val onDeleteAccountButtonPressed: () -> Unit,
    val closePartnerAuthorization: () -> Unit,
    val onLogOutButtonPressed: () -> Unit,
    val onEditDataButtonPressed: () -> Unit,
    val saveUserData: () -> Unit,
    val onGetLocationPressed: () -> Unit,
)
