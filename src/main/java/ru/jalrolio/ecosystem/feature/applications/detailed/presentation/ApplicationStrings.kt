/*
 * Supplies the localized title the detail screen attaches to its status-change action.
 */
package ru.jalrolio.ecosystem.feature.applications.detailed.presentation

import dev.icerock.moko.resources.desc.StringDesc

interface ApplicationStrings {
    val changeStatusTitle: StringDesc
}
