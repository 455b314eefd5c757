/*
 * Wraps onPhoneChange with a length cap. An accepted edit is forwarded unchanged, and a rejected
 * one never reaches the callback.
 */
package ru.jalrolio.ecosystem.app.feature.profile

internal class PhoneLengthLimitedChange(
    private val fieldsConfig: ProfileFieldsConfig
) : (String) -> Unit {

    // Input longer than 11 characters is ignored
    override fun invoke(phone: String) {
        if (phone.length <= 11) {
            fieldsConfig.onPhoneChange(phone)
        }
    }
}
