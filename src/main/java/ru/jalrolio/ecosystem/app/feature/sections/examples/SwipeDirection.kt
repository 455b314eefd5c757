/*
 * Lists the swipe outcomes: no swipe, a swipe left, or a swipe right.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

enum class SwipeDirection {
    NONE,
    LEFT,
    RIGHT
}
