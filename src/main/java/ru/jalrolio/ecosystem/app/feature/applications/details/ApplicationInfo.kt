/*
 * Carries one application's details in display-ready form; status and type hold string resource
 * ids and indicator holds a Compose colour.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import androidx.compose.ui.graphics.Color

/**
 * Only the four user fields are var and can be changed after construction.
 */
data class ApplicationInfo(
    val id: Int,
    val status: Int,
    val indicator: Color,
    val type: Int,
    var userName: String,
    var userPhone: String,
    var userEmail: String,
    var userLocation: String,
    val partnerName: String,
    val partnerPhone: String,
    val partnerEmail: String,
    val contract: String,
    val createdAt: String,
    val windowsNumber: String
)
