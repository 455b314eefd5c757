/*
 * Forwards a tap to onGetLocationPressed unless the loading flag, fixed when this instance was
 * built, is true.
 */
package ru.jalrolio.ecosystem.app.feature.profile

internal class GetLocationClick(
    private val isLocationLoading: Boolean,
    private val clickableConfig: ProfileClickableConfig
) : () -> Unit {

    override fun invoke() {
        if (!isLocationLoading) clickableConfig.onGetLocationPressed()
    }
}
