/*
 * Carries the profile form's values, change callbacks and error states. Name, phone and email are
 * plain snapshots changed through their callbacks, while the city is a MutableState that
 * CityStateChange writes directly.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import dev.icerock.moko.resources.desc.StringDesc

class ProfileFieldsConfig(
    val name: String,
    val onNameChange: (String) -> Unit,
    val nameError: State<StringDesc?>,
    val phone: String,
    val onPhoneChange: (String) -> Unit,
    val phoneError: State<StringDesc?>,
    val email: String,
    val onEmailChange: (String) -> Unit,
    val emailError: State<StringDesc?>,
    val cityState: MutableState<String>,
    val cityError: State<StringDesc?>,
)
