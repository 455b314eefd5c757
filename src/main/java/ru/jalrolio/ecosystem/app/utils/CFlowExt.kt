/*
 * Collects a CFlow once per entry into composition and passes each value to action, because the
 * Unit key keeps recomposition from restarting it.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import dev.icerock.moko.mvvm.flow.CFlow

@Suppress("unused")
@Composable
fun <T> CFlow<T>.bind(action: (T) -> Unit) = LaunchedEffect(Unit) { collect { action(it) } }
