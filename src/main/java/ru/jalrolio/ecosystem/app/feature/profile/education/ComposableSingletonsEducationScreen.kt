/*
 * Wraps the kit's stub placeholder in a shared composable lambda that fills all available space,
 * used as screen body.
 */
package ru.jalrolio.ecosystem.app.feature.profile.education

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.jalrolio.ecosystem.app.ui.kit.StubContent

internal val educationStubContent: @Composable () -> Unit = {
  StubContent(
    modifier = Modifier.fillMaxSize(),
  )
}
