/*
 * Writes each new city string directly into the form's shared city MutableState.
 */
package ru.jalrolio.ecosystem.app.feature.profile

internal class CityStateChange(
    private val fieldsConfig: ProfileFieldsConfig
) : (String) -> Unit {

    override fun invoke(city: String) {
        fieldsConfig.cityState.value = city
    }
}
