package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.mutableStateOf

// Initial state factory for the settings-viewed flag.
internal val IsSettingsViewedState = { mutableStateOf(false) }
