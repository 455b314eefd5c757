/*
 * Bundles the help request form's values and callbacks: name and phone with their change handlers
 * and error states, the consent links and checkbox, and the send action.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

import androidx.compose.runtime.State
import dev.icerock.moko.resources.desc.StringDesc

/**
 * Errors are passed as State, so readers observe changes without needing a new HelpConfig.
 */
class HelpConfig(
    val name: String,
    val onNameChange: (String) -> Unit,
    val phoneNumber: String,
    val onNumberChange: (String) -> Unit,
    val nameError: State<StringDesc?>,
    val phoneError: State<StringDesc?>,
    val agreementUrl: String,
    val personalDataRegulationsUrl: String,
    val agreementChecked: Boolean,
    val onAgreementCheckedChange: (Boolean) -> Unit,
    val onSendRequestClick: () -> Unit
)
