/*
 * One application as the list shows it: status and type are string resource ids, and createdAt is
 * already-formatted text.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class Application(
    val id: Int,
    @StringRes val status: Int,
    val city: String? = null,
    val indicator: Color,
    @StringRes val type: Int,
    val partner: String,
    val contract: String,
    val createdAt: String // Date
)
