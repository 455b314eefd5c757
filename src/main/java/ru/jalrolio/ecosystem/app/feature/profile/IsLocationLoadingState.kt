package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.mutableStateOf

// Initial state factory for the location-loading flag.
internal val IsLocationLoadingState = { mutableStateOf(false) }
