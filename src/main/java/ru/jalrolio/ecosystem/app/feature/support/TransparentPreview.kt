package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.ui.tooling.preview.Preview

/** A preview drawn without a background (SupportScreenContent's). */
@Preview(showBackground = false)
annotation class TransparentPreview
