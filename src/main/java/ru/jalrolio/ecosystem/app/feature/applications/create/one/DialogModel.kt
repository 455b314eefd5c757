/*
 * Holds the visibility flag and close callback for each of three dialogs, so a screen receives all
 * dialog state and dismissal handling as one value.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

data class DialogModel(
    val isConnectionTypeDialogShow: Boolean,
    val onConnectionTypeDialogClose: () -> Unit,
    val isLocationPermissionDeniedDialogShow: Boolean,
    val onLocationPermissionDeniedDialogClose: () -> Unit,
    val isRequestLocationPermissionDialogShow: Boolean,
    val onRequestLocationPermissionDialogClose: () -> Unit,
)
