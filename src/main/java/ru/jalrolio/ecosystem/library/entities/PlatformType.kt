/*
 * Enum naming the two platforms the code tells apart: IOS and ANDROID.
 */
package ru.jalrolio.ecosystem.library.entities

enum class PlatformType {
    IOS, ANDROID
}
