/*
 * Keeps one composable lambda that draws SupportHelpContent with an empty trailing handler, built
 * on first access of the object and shared by every caller.
 */
package ru.jalrolio.ecosystem.app.feature.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSupportHelp {
  @Suppress("ktlint")
  internal val lambda_1: (Composer, Int) -> Unit =
    composableLambdaInstance(
      1262579334,
      false,
      @Composable { SupportHelpContent {} },
    ) as (Composer, Int) -> Unit
}
